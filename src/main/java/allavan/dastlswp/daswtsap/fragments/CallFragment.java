/*
 * Shows the stored call log in a vertical list and lets the user delete entries. getDataAsync
 * reads every call row on a background thread into callList, then on the main thread builds a
 * fresh CallLogRecyclerAdapter and switches between the list and the empty-state text. A remove
 * action from the adapter's callback runs DeleteCall, which deletes the row and then updates
 * callList and the same view switch. The shared MyApplication.reFreshCall flag, checked in
 * onResume, lets other screens ask for a reload, and filter narrows the shown rows by name without
 * changing callList.
 */
package allavan.dastlswp.daswtsap.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import allavan.dastlswp.daswtsap.R;
import allavan.dastlswp.daswtsap.adapter.CallLogRecyclerAdapter;
import allavan.dastlswp.daswtsap.database.db.DatabaseClient;
import allavan.dastlswp.daswtsap.database.entities.CallEntity;
import allavan.dastlswp.daswtsap.interfaces.OnCallClick;
import allavan.dastlswp.daswtsap.utils.MyApplication;
import allavan.dastlswp.daswtsap.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CallFragment extends Fragment {


    View view;
    RecyclerView rvCallLog;
    TextView tvNoCallLogs;
    SharePreferenceUtils sharePreferenceUtils;
    /**
     * Holds the rows from the last load; getDataAsync replaces the whole reference, and DeleteCall
     * and filter use whichever list is current.
     */
    List<CallEntity> callList = new ArrayList<>();

    CallLogRecyclerAdapter callLogRecyclerAdapter;

    private int pageSize = 10;
    private int pageNumber = 1;
    Calendar setCalender = Calendar.getInstance();

    /**
     * Result buffer for filter, cleared at the start of each call rather than reallocated.
     */
    private List<CallEntity> filterdNames = new ArrayList<>();




    Activity activity;
    RadioButton rbCallNow, rbCallAfter, rbCallAt;
    RadioGroup rgCallReceive;


    public CallFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_call, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept for the background tasks, which pass it to DatabaseClient and to the adapter.
        activity = getActivity();

        sharePreferenceUtils = new SharePreferenceUtils(view.getContext());

        rvCallLog = view.findViewById(R.id.rvCallLog);
        tvNoCallLogs = view.findViewById(R.id.tvNoCallLogs);


        setHasOptionsMenu(true);

        // Initial load; the adapter does not exist until this task's onPostExecute, so filter
        // called before then only logs.
        new getDataAsync().execute();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when another screen has set the shared flag, for example ContactsFragment
        // after deleting a contact, and clears it so later resumes skip the query.
        if (MyApplication.reFreshCall) {
            new getDataAsync().execute();
            MyApplication.reFreshCall = false;
        }

    }

    /**
     * Adapter callbacks; only the remove action does work here.
     */
    OnCallClick onCallClick = new OnCallClick() {
        @Override
        public void OnMakeCall(int position, CallEntity callEntity) {

        }

        @Override
        public void OnReceiveCall(int position, CallEntity callEntity) {


        }

        @Override
        public void OnRemoveCall(int position, CallEntity callEntity) {


            // Database deletion has to run off the main thread, so it is handed to DeleteCall,
            // which updates the list afterwards.
            new DeleteCall(callEntity).execute();

        }
    };


    /**
     * Matching is a case-insensitive substring search: text "al" keeps "Alice" and "Sally" but
     * drops "Bob", and an empty text keeps every entry. A null user name throws at toLowerCase.
     */
    public void filter(String text) {

        filterdNames.clear();

        for (CallEntity call : callList) {
            Log.e("FILTER_CHECK",call.getUSER_NAME());
            String Active_By_Name = call.getUSER_NAME().toLowerCase();

            String Offline_by_name = call.getUSER_NAME().toLowerCase();


            if (Active_By_Name.contains(text.toLowerCase()) || Offline_by_name.contains(text.toLowerCase())){

                filterdNames.add(call);

            }
            // The adapter is updated inside the loop, once per entry, so the last call carries the
            // complete match list; with an empty callList the loop never runs and the adapter
            // keeps its previous rows.
            if (callLogRecyclerAdapter != null){
                callLogRecyclerAdapter.filterList(filterdNames);
            }else {
                Log.e("FILTER_CHECK","NULL");
            }


        }

    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread, so all view
     * work stays in the second step.
     */
    class getDataAsync extends AsyncTask<Void, Void, Void> {



        @Override
        protected Void doInBackground(Void... voids) {

            callList = DatabaseClient.getInstance(activity).getAppDatabase().callDao().getAllCalls();


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A new adapter is built on each load, so it always wraps the freshly loaded callList.
            callLogRecyclerAdapter = new CallLogRecyclerAdapter(activity, callList, onCallClick);
            rvCallLog.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            rvCallLog.setAdapter(callLogRecyclerAdapter);


            // Zero rows hides the list and shows the no-call-logs text; otherwise the reverse.
            if (callList.size() == 0) {
                tvNoCallLogs.setVisibility(View.VISIBLE);
                rvCallLog.setVisibility(View.GONE);

            } else {
                tvNoCallLogs.setVisibility(View.GONE);
                rvCallLog.setVisibility(View.VISIBLE);

            }


        }
    }

    /**
     * Deletes a single call row, then mirrors the deletion in memory instead of reloading from the
     * database.
     */
    class DeleteCall extends AsyncTask<Void, Void, Void> {

        CallEntity callEntity;


        public DeleteCall(CallEntity callEntity) {
            this.callEntity = callEntity;
        }


        @Override
        protected Void doInBackground(Void... voids) {

            DatabaseClient.getInstance(activity).getAppDatabase().callDao().delete(callEntity);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // List.remove(Object) matches by equals and removes the first equal entry; if none
            // matches, callList is unchanged.
            callList.remove(callEntity);

            // A full refresh, since the removed position is not tracked here.
            callLogRecyclerAdapter.notifyDataSetChanged();

            if (callList.size() == 0) {
                tvNoCallLogs.setVisibility(View.VISIBLE);
                rvCallLog.setVisibility(View.GONE);

            } else {
                tvNoCallLogs.setVisibility(View.GONE);
                rvCallLog.setVisibility(View.VISIBLE);

            }

        }
    }
}
