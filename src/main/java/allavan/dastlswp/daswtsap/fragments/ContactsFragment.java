/*
 * Lists every stored contact together with that contact's messages, and routes row actions to
 * opening a conversation, editing the contact or deleting it. getDataAsync loads the contacts and,
 * for each one, its message list into allMessageForUser at the same index, then builds a
 * ContactChatAdapter over both lists. DeleteContactAsync removes the contact along with its
 * messages, call rows and group memberships, then sets MyApplication.reFreshStatus and reFreshCall
 * so other screens reload. A reload also happens on resume after onStop, or when
 * MyApplication.reFreshData is set. create and getInstance keep the last instance in the static
 * contactsFragment.
 */
package allavan.dastlswp.daswtsap.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.activity.ConversationActivity;
import allavan.dastlswp.daswtsap.activity.CreateUserActivity;
import allavan.dastlswp.daswtsap.adapter.ContactChatAdapter;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.CallEntity;
import allavan.dastlswp.daswtsap.database.entities.ContactEntity;
import allavan.dastlswp.daswtsap.database.entities.GroupUserEnitity;
import allavan.dastlswp.daswtsap.database.entities.MessageEntity;
import allavan.dastlswp.daswtsap.interfaces.OnContactClick;
import allavan.dastlswp.daswtsap.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ContactsFragment extends Fragment {

    /**
     * Shared instance: create always replaces it, and getInstance creates one only when none
     * exists.
     */
    public static ContactsFragment contactsFragment;
    /**
     * Set in onViewCreated to the view's context; it is null until a view has been created.
     */
    public static Context mContext;
    View view;
    RecyclerView rvContact;
    TextView tvNoContacts;
    Activity activity;
    List<ContactEntity> contactList = new ArrayList<>();
    List<MessageEntity> list2 = new ArrayList<>();
    List<List<MessageEntity>> allMessageForUser = new ArrayList<>();
    ContactChatAdapter contactChatAdapter;
    /**
     * Records the adapter position of the last opened conversation.
     */
    int lastOpenedPosition=0;

    /**
     * Set in onStop so the next onResume reloads and picks up changes made in activities opened
     * from this list.
     */
    boolean reFreshData = false;

    /**
     * Builds a new fragment carrying the title under "FRAGMENT_TITLE" and stores it as the shared
     * instance.
     */
    public static Fragment create(String title) {
        contactsFragment = new ContactsFragment();
        Bundle args = new Bundle();
        args.putString("FRAGMENT_TITLE", title);
        contactsFragment.setArguments(args);
        return contactsFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Lazily returns the shared instance; an instance made here carries no title argument.
     */
    public static ContactsFragment getInstance() {
        if (contactsFragment == null) {
            contactsFragment = new ContactsFragment();

        }
        return contactsFragment;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contacts, container, false);
        // Captured here because the background tasks need a context for DatabaseClient and Toast.
        activity = getActivity();


        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions so its callbacks on this fragment are invoked.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (requestCode == 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            } else {

            }
        }
    }

    private List<ContactEntity> filterdNames = new ArrayList<>();
    private List<List<MessageEntity>> filterdMessages = new ArrayList<>();

    /**
     * Case-insensitive substring match on the user name: for text "jo", "John" and "Majo" stay and
     * "Ann" goes, and an empty text keeps every contact. The adapter gets the result once after
     * the loop, and nothing happens while the adapter is still null.
     */
    public void filter(String text) {

        filterdNames.clear();
        filterdMessages.clear();

        for (ContactEntity contact : contactList) {
            String Active_By_Name = contact.getUSER_NAME().toLowerCase();

            String Offline_by_name = contact.getUSER_NAME().toLowerCase();


            if (Active_By_Name.contains(text.toLowerCase()) || Offline_by_name.contains(text.toLowerCase())) {
                filterdNames.add(contact);
                filterdMessages.add(allMessageForUser.get(contactList.indexOf(contact)));

            }
        }
        if (contactChatAdapter != null) {
            contactChatAdapter.filterList(filterdNames, filterdMessages);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvContact = view.findViewById(R.id.rvContact);
        tvNoContacts = view.findViewById(R.id.tvNoContacts);
        mContext = view.getContext();
        ((EditText) view.findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // First load; onResume may start further loads when its flags are set.
        new getDataAsync().execute();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This fragment does not clear MyApplication.reFreshData, so every resume reloads while
        // that flag stays true; if reFreshData is also set, two loads start.
        if (MyApplication.reFreshData) {
            new getDataAsync().execute();
        }

        if (reFreshData) {
            new getDataAsync().execute();

            reFreshData = false;
        }


    }

    @Override
    public void onStop() {
        super.onStop();

        // Any departure, such as opening a conversation, marks the list stale for the next
        // onResume.
        reFreshData = true;

    }

    OnContactClick onContactClick = new OnContactClick() {
        @Override
        public void onClick(ContactEntity contactEntity, MessageEntity messageEntity, int pos) {

            lastOpenedPosition=pos;
            // The contact id is sent under the key text held in R.string.contact_id.
            startActivity(new Intent(view.getContext(), ConversationActivity.class).putExtra(getResources().getString(R.string.contact_id), contactEntity.getUSER_ID()));
        }

        @Override
        public void onEditContactClick(ContactEntity contactEntity, MessageEntity messageEntity, int position) {

            Intent intent = new Intent(view.getContext(), CreateUserActivity.class);

            intent.putExtra(getResources().getString(R.string.from_new_user), false);
            intent.putExtra(getResources().getString(R.string.edit_contact_id), contactEntity.getUSER_ID());
            startActivity(intent);
        }

        @Override
        public void onDelete(ContactEntity contactEntity, MessageEntity messageEntity, int pos) {
            // Deletion touches several tables, so it runs in DeleteContactAsync off the main
            // thread.
            new DeleteContactAsync(contactEntity).execute();
        }
    };

    class getDataAsync extends AsyncTask<Void, Void, Void> {

        // Loaded into new lists, handed over on the main thread, so the lists that the adapter
        // and filter read are never emptied while in use.
        List<ContactEntity> contacts;
        List<List<MessageEntity>> messages = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {

            contacts = DatabaseClient.getInstance(activity).getAppDatabase().contactsDao().getAllContactNew();
            // One message query per contact, appended in contact order so that
            // messages.get(i) belongs to contacts.get(i); with contacts [A, B] it becomes
            // [A's messages, B's messages].
            for (int i = 0; i < contacts.size(); i++) {
                messages.add(DatabaseClient.getInstance(activity).getAppDatabase().contactsDao().findAllContactWithMessage(contacts.get(i).getUSER_ID()));

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            contactList = contacts;
            allMessageForUser = messages;

            // A fresh adapter is built per load and given both lists, so it can pair each contact
            // with its messages by position.
            contactChatAdapter = new ContactChatAdapter(view.getContext(), contactList, onContactClick, allMessageForUser);
            rvContact.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
            rvContact.setAdapter(contactChatAdapter);

            if (contactList.size() == 0) {
                rvContact.setVisibility(View.GONE);
                tvNoContacts.setVisibility(View.VISIBLE);
            } else {
                rvContact.setVisibility(View.VISIBLE);
                tvNoContacts.setVisibility(View.GONE);
            }


        }
    }

    class DeleteContactAsync extends AsyncTask<Void, Void, Void> {

        ContactEntity contactEntity;
        long deletedRows;


        public DeleteContactAsync(ContactEntity contactEntity) {
            this.contactEntity = contactEntity;
        }

        @Override
        protected Void doInBackground(Void... voids) {
           // deletedRows holds the count returned by the contact delete; 0 means no row matched.
           deletedRows = DatabaseClient.getInstance(view.getContext()).getAppDatabase().contactsDao().delete(contactEntity);

           // Related rows are removed by the contact's user id in order: messages, then calls,
           // then group memberships. These steps run even when deletedRows is 0.
           List<MessageEntity> chatList =  DatabaseClient.getInstance(view.getContext()).getAppDatabase().contactsDao().findAllContactWithMessage(contactEntity.getUSER_ID());
           DatabaseClient.getInstance(view.getContext()).getAppDatabase().messageDao().deleteAll(chatList);

           List<CallEntity> callEntities = DatabaseClient.getInstance(view.getContext()).getAppDatabase().callDao().findAllCall(contactEntity.getUSER_ID());
           DatabaseClient.getInstance(view.getContext()).getAppDatabase().callDao().deleteAll(callEntities);

           List<GroupUserEnitity> groupUserEntity = DatabaseClient.getInstance(view.getContext()).getAppDatabase().groupDao().getAllGroupUserBySameId(contactEntity.getUSER_ID());
           DatabaseClient.getInstance(view.getContext()).getAppDatabase().groupDao().deleteAll(groupUserEntity);



            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Only a delete that removed at least one row takes the contact out of contactList and shows
            // "Deleted"; otherwise an error toast shows and the list is kept.
            if (deletedRows > 0){
                allMessageForUser.remove(contactList.indexOf(contactEntity));
                contactList.remove(contactEntity);
                // After a search the adapter shows the filtered lists, so the row goes from them too.
                int shown = filterdNames.indexOf(contactEntity);
                if (shown >= 0) {
                    filterdNames.remove(shown);
                    filterdMessages.remove(shown);
                }
                contactChatAdapter.notifyDataSetChanged();
                Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT).show();
             }else {
                Toast.makeText(activity, "ERROR!", Toast.LENGTH_SHORT).show();
            }


            // The empty-state switch runs in both outcomes.
            if (contactList.size() == 0) {
                rvContact.setVisibility(View.GONE);
                tvNoContacts.setVisibility(View.VISIBLE);
            } else {
                rvContact.setVisibility(View.VISIBLE);
                tvNoContacts.setVisibility(View.GONE);
            }

            // Calls for this contact were deleted above, so CallFragment, which checks reFreshCall
            // in onResume, reloads its log; reFreshStatus is set alongside it.
            MyApplication.reFreshStatus = true;
            MyApplication.reFreshCall = true;

        }
    }

}
