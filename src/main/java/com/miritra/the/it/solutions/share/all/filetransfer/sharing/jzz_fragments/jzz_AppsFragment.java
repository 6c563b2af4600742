/*
 * Shows a grid of apps that the user can pick for sharing, with a Select All toggle. onCreate
 * starts a background load. In it, PreMethod shows a progress dialog, backgroundMethod copies the
 * shared result list and builds the adapter, and PostMethod attaches the adapter, restores earlier
 * selections and dismisses the dialog. State is shared through static fields of
 * jzz_LoadAllGetData: res, list_path and apps_createview. PostMethod needs the views found in
 * onActivityCreated, so that method must have run before the load completes.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_fragments;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_adapter.jzz_AppAdapter;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_AppList;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class jzz_AppsFragment extends Fragment {


    GridView gvApps;
    public jzz_AppAdapter appAdapter;
    public jzz_AppsFragment appsFragment;
    List<jzz_AppList> apps;
    ProgressDialog progressDialog;
    /**
     * Static, so it is shared by every instance; it is set true once onActivityCreated has run.
     */
    public static boolean app_onActivityShown = false;

    private static final String ARG_POSITION = "position";
    TextView tvSelected;
    Button btnSelectedAll;

    /**
     * The position goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static jzz_AppsFragment newInstance(int position) {
        jzz_AppsFragment f = new jzz_AppsFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Posting the start to the main looper delays the task until a later main-thread message,
        // after onCreate has returned.
        Handler mainHandler = new Handler(getActivity().getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                // THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of
                // waiting in the default serial queue.
                new LoadAllData(jzz_AppsFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        };
        mainHandler.post(myRunnable);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.i("iamin", " App view");

        View v = inflater.inflate(R.layout.fragment_apps, container, false);


        return v;
    }

    /**
     * This holds the toggle state; the button image and the label are both set from it.
     */
    private boolean isChecked = false;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        appsFragment = this;
        app_onActivityShown = true;
        // These views are looked up in the activity's hierarchy, not in the view returned by
        // onCreateView.
        tvSelected = getActivity().findViewById(R.id.text_AppSelectAll);
        btnSelectedAll = getActivity().findViewById(R.id.checkbox_AppSelectAll);

        gvApps = getActivity().findViewById(R.id.gridview_appslist);

        if (isChecked) {
            btnSelectedAll.setBackgroundResource(R.drawable.cbchk_blue);
            tvSelected.setText("UnSelect All");
        } else {
            btnSelectedAll.setBackgroundResource(R.drawable.cbunchk_blue);
            tvSelected.setText("Select All");
        }

        // The static flag is true once any load has finished, so the adapter is attached at once
        // without waiting for this instance's task.
        if (jzz_LoadAllGetData.apps_createview) {
            gvApps.setAdapter(appAdapter);
            btnSelectedAll.setVisibility(View.VISIBLE);
        }

        btnSelectedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("iamin", " Audio clicked");

                // The toggle flips the state each time; a first tap selects all items and the next
                // one unselects them.
                if (isChecked) {

                    isChecked = false;
                    btnSelectedAll.setBackgroundResource(R.drawable.cbunchk_blue);
                    appAdapter.unselectAll();
                    appAdapter.notifyDataSetChanged();
                    tvSelected.setText("Select All");

                } else {
                    isChecked = true;
                    btnSelectedAll.setBackgroundResource(R.drawable.cbchk_blue);
                    appAdapter.selectAll();
                    appAdapter.notifyDataSetChanged();
                    tvSelected.setText("UnSelect All");
                }
            }
        });

    }

    /**
     * Runs on the main thread from onPreExecute, before the background work starts.
     */
    private void PreMethod() {
        progressDialog = new ProgressDialog(getContext(), R.style.AppTheme);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog = ProgressDialog.show(getContext(),"processing", "plz wait....");
    }

    /**
     * A load still running when the screen goes leaves its dialog up; it goes with the screen.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread after the background work, and uses gvApps and btnSelectedAll, which
     * are set in onActivityCreated.
     */
    private void PostMethod() {

        jzz_LoadAllGetData.apps_createview = true;
        gvApps.setAdapter(appAdapter);

        // Selections recorded in the shared path list are applied again to the freshly loaded
        // items.
        if (jzz_LoadAllGetData.list_path != null && appAdapter != null) {

            apps_refresh();
        }

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        btnSelectedAll.setVisibility(View.VISIBLE);

    }

    /**
     * Runs on a worker thread. The list is a copy of the shared result, so it belongs to the
     * adapter. The null checks keep the first list and adapter if the method runs again.
     * Exceptions are only printed, which can leave apps or appAdapter null.
     */
    private void backgroundMethod() {


        try {

            if (apps == null) {
                apps = new ArrayList<>(jzz_LoadAllGetData.res);
            }

            if (appAdapter == null) {
                appAdapter = new jzz_AppAdapter(getContext().getApplicationContext(), apps, this);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private static class LoadAllData extends AsyncTask<Void, Void, Void> {
        /**
         * A weak reference keeps the task from holding the fragment alive; each phase does nothing
         * once it is cleared.
         */
        private WeakReference<jzz_AppsFragment> Mycontext;

        @Override
        protected void onPreExecute() {
            if (Mycontext.get() != null) {
                Mycontext.get().PreMethod();
            }

        }

        public LoadAllData(jzz_AppsFragment context) {
            Mycontext = new WeakReference<jzz_AppsFragment>(context);
        }


        @Override
        protected Void doInBackground(Void... voids) {
            jzz_AppsFragment jzzAppsFragment = Mycontext.get();

            if (jzzAppsFragment != null) {
                jzzAppsFragment.backgroundMethod();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            jzz_AppsFragment jzzAppsFragment = Mycontext.get();
            if (jzzAppsFragment != null) {

                jzzAppsFragment.PostMethod();
            }

        }
    }


    /**
     * Clears every flag, then sets only the items whose path is in the shared list; with paths A,
     * B, C and list_path [C], only C ends up selected. A duplicate path simply sets the same flag
     * again.
     */
    public void apps_refresh() {

        for (int k = 0; k < apps.size(); k++) {
            apps.get(k).setIsAppSelected(false);
        }

        for (int i = 0; i < apps.size(); i++) {
            String path = apps.get(i).getApp_path();

            Log.i("iamini", " jzzAppLists_array_obj path = " + path);
            for (int j = 0; j < jzz_LoadAllGetData.list_path.size(); j++) {
                if (jzz_LoadAllGetData.list_path.get(j).equals(apps.get(i).getApp_path())) {
                    apps.get(i).setIsAppSelected(true);
                }
            }
        }
        appAdapter.notifyDataSetChanged();

    }

    /**
     * Returns null until onActivityCreated has run.
     */
    public jzz_AppsFragment getAppsFragment() {
        return appsFragment;
    }

    /**
     * Resets only the toggle state and its look; the adapter's item selections stay as they are.
     */
    public void ResetSelectAll() {
        isChecked = false;
        btnSelectedAll.setBackgroundResource(R.drawable.cbunchk_blue);
        tvSelected.setText("Select All");
    }


}
