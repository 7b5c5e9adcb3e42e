/*
 * Loads contact names off the main thread and shows them in a plain list, with a message in its
 * place when there are none. onViewCreated always starts a load; onResume starts another only when
 * MyApplication.reFreshStatus is set, clearing the flag first so each set causes one reload.
 */
package allavan.dastlswp.daswtsap.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The STATUS tab: names the contacts (not groups) whose status is marked added, and reloads when
 * MyApplication.reFreshStatus is set, as ContactsFragment does after a contact is deleted.
 */
public class StatusFragment extends Fragment {
    ListView lvStatus;
    TextView tvNoStatus;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_status, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvStatus = view.findViewById(R.id.lvStatus);
        tvNoStatus = view.findViewById(R.id.tvNoStatus);
        new LoadStatus().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.reFreshStatus) {
            MyApplication.reFreshStatus = false;
            new LoadStatus().execute();
        }
    }

    class LoadStatus extends AsyncTask<Void, Void, List<String>> {
        @Override
        protected List<String> doInBackground(Void... voids) {
            List<String> names = new ArrayList<>();
            // The Room query runs in doInBackground because DatabaseClient's builder does not
            // allow main-thread queries; the list view's context only serves to reach the shared
            // database.
            for (ContactEntity contact : DatabaseClient.getInstance(lvStatus.getContext()).getAppDatabase().contactsDao().findAllContact(true, false)) {
                names.add(contact.getUSER_NAME());
            }
            return names;
        }

        @Override
        protected void onPostExecute(List<String> names) {
            // onPostExecute runs on the main thread, where the adapter is replaced whole with the
            // fresh names.
            lvStatus.setAdapter(new ArrayAdapter<>(lvStatus.getContext(), android.R.layout.simple_list_item_1, names));
            // An empty result shows tvNoStatus instead of a blank list.
            tvNoStatus.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
