/*
 * Lists UserEntity rows with the user name and a lock or unlock icon, and forwards two actions to
 * OnUserClick: a tap on the icon calls onClick and a tap on the delete icon calls onDeleteClick,
 * both with the bound entity. The adapter changes no data itself, so any toggle or removal is left
 * to the callback, which has to update userEntityList and notify the adapter before the row
 * changes on screen.
 */
package allavan.dastlswp.daswtsap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.database.entities.UserEntity;
import allavan.dastlswp.daswtsap.interfaces.OnUserClick;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {
    Context context;
    List<UserEntity> userEntityList;
    OnUserClick onUserClick;

    public UserAdapter(Context context, List<UserEntity> userEntityList, OnUserClick onUserClick) {
        this.context = context;
        this.userEntityList = userEntityList;
        this.onUserClick = onUserClick;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_user_item, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, final int position) {
        final UserEntity userEntity = userEntityList.get(position);
        holder.tvUserName.setText(userEntity.getUSER_NAME());
        // The icon reflects IS_LOCK at bind time, ic_chat_lock when true and ic_chat_unlock when
        // false; it changes only when the row is bound again.
        holder.ivLockUnlock.setImageResource(userEntity.isIS_LOCK() ? R.drawable.ic_chat_lock : R.drawable.ic_chat_unlock);

        // The entity rather than the position is handed on, so the callback gets the exact object
        // shown in this row.
        holder.ivLockUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserClick.onClick(userEntity);
            }
        });

        // Delete is only requested here; the row stays until the list is changed and the adapter
        // is notified.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserClick.onDeleteClick(userEntity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return userEntityList.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        TextView tvUserName;
        LinearLayout llRoot;
        ImageView ivDelete, ivLockUnlock;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);

            tvUserName = itemView.findViewById(R.id.tvUserName);
            llRoot = itemView.findViewById(R.id.llRoot);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            ivLockUnlock = itemView.findViewById(R.id.ivLockUnlock);
        }
    }
}
