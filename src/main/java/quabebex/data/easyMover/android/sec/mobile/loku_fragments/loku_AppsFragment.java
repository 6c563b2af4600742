/*
 * A fragment that shows a grid of apps with a select-all toggle. onCreate queues a background
 * task: it shows a progress dialog, builds the apps list and its adapter on a pool thread, then
 * attaches the adapter, re-marks apps found in loku_LoadAllGetData.list_path, hides the dialog and
 * reveals the toggle. The static flag apps_createview lets a later onActivityCreated attach the
 * adapter at once. The isChecked field drives the toggle's drawable, its label and the adapter's
 * select or unselect of every app.
 */
package quabebex.data.easyMover.android.sec.mobile.loku_fragments;

import android.app.ProgressDialog;
import android.graphics.Color;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import quabebex.data.easyMover.android.sec.mobile.R;
import quabebex.data.easyMover.android.sec.mobile.loku_ItemsModel.loku_AppList;
import quabebex.data.easyMover.android.sec.mobile.loku_Srchfiles.loku_LoadAllGetData;
import quabebex.data.easyMover.android.sec.mobile.loku_adapter.loku_AppAdapter;

public class loku_AppsFragment extends Fragment {

    private static final String ARG_POSITION = "position";
    TextView tvSelected;
    Button btnSelectedAll;
    private boolean isChecked=false;
    public static boolean app_onActivityShown = false;
    public loku_AppAdapter appAdapter;
    List<loku_AppList> apps;
    GridView gvApps;

    public loku_AppsFragment appsFragment;
    ProgressDialog progressDialog;

    /**
     * Keeps the position in the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static loku_AppsFragment newInstance(int position) {
        loku_AppsFragment f = new loku_AppsFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Posting the start to the main looper defers it until onCreate has returned.
        // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting in
        // the serial queue.
        Handler mainHandler = new Handler(getActivity().getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
               new LoadAllData(loku_AppsFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        };
        mainHandler.post(myRunnable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("iamin"," App view");
        return inflater.inflate(R.layout.loku_fragment_apps, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        appsFragment = this;
        app_onActivityShown = true;
        tvSelected=getActivity().findViewById(R.id.text_AppSelectAll);
        btnSelectedAll=getActivity().findViewById(R.id.checkbox_AppSelectAll);
        gvApps = getActivity().findViewById(R.id.gridview_appslist);
        // isChecked is a field, so a rebuilt view takes its drawable and label from the last
        // toggle state.
        if (isChecked)
        {
            btnSelectedAll.setBackgroundResource(R.drawable.loku_cbchk_blue);
            tvSelected.setText("UnSelect All");
        }
        else
        {
            btnSelectedAll.setBackgroundResource(R.drawable.loku_cbunchk_blue);
            tvSelected.setText("Select All");
        }
        // apps_createview is true only after PostMethod has run once. Before that, PostMethod
        // attaches the adapter and shows the toggle when loading ends.
        if(loku_LoadAllGetData.apps_createview) {
            gvApps.setAdapter(appAdapter);
            btnSelectedAll.setVisibility(View.VISIBLE);
        }
        btnSelectedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("iamin"," Audio clicked");
                // Each click flips the state. notifyDataSetChanged redraws the grid cells so their
                // checkboxes match the adapter's new selection.
                if (isChecked)
                {
                    isChecked=false;
                    btnSelectedAll.setBackgroundResource(R.drawable.loku_cbunchk_blue);
                    appAdapter.unselectAll();
                    appAdapter.notifyDataSetChanged();
                    tvSelected.setText("Select All");
                }
                else
                {
                    isChecked=true;
                    btnSelectedAll.setBackgroundResource(R.drawable.loku_cbchk_blue);
                    appAdapter.selectAll();
                    appAdapter.notifyDataSetChanged();
                    tvSelected.setText("UnSelect All");
                }
            }
        });
    }

    /**
     * The weak reference keeps a pending task from holding a destroyed fragment. Each phase skips
     * its work when the fragment has been collected.
     */
    private static class LoadAllData extends AsyncTask<Void, Void, Void> {
        private WeakReference<loku_AppsFragment> Mycontext;

        protected void onPreExecute() {
            if (Mycontext.get() != null)
                Mycontext.get().PreMethod();
        }

        public LoadAllData(loku_AppsFragment context) {
            Mycontext = new WeakReference<loku_AppsFragment>(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            loku_AppsFragment mContext = Mycontext.get();
            if (mContext != null)
                mContext.backgroundMethod();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loku_AppsFragment mContext = Mycontext.get();
            if (mContext != null)
                mContext.PostMethod();

        }

    }

    private void PreMethod() {
        progressDialog = new ProgressDialog(getContext(), R.style.AppTheme);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ProgressDialog.show creates and shows a new dialog, and that is the instance later
        // dismissed.
        progressDialog = ProgressDialog.show(getContext(), "processing", "plz wait....");
    }

    /**
     * A load still running when the screen goes leaves its dialog up; it goes with the screen.
     */
    @Override
    public void onDestroy() {
        // The dialog exists only once onPreExecute has run, so it may still be null here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void PostMethod() {

        // Records that loading finished, so the next onActivityCreated reuses the adapter
        // directly.
        loku_LoadAllGetData.apps_createview = true;

        gvApps.setAdapter(appAdapter);

        // appAdapter stays null if building it threw in backgroundMethod. list_path holds paths
        // chosen earlier, which apps_refresh re-applies.
        if (loku_LoadAllGetData.list_path != null) {
            if (appAdapter != null) {
                apps_refresh();
            }
        }

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        btnSelectedAll.setVisibility(View.VISIBLE);
    }

    private void backgroundMethod() {

        try{
            // Builds the list and adapter only on the first load and keeps them afterwards. The
            // copy of res is a separate list, so adding or removing entries in res does not change
            // it.
            if (apps == null)
                apps = new ArrayList<loku_AppList>(loku_LoadAllGetData.res);


            if (appAdapter == null)
                appAdapter = new loku_AppAdapter(getContext().getApplicationContext(), apps, this);
        }
        catch (Exception e){
            // Exceptions are printed and swallowed, and whatever was not built stays null.
            e.printStackTrace();
        }



    }

    public void apps_refresh() {

        // Every flag is cleared first, so an app no longer in list_path ends up unselected.
        // Example: apps A, B and C with list_path holding only C's path leaves just C selected.
        for (int k = 0; k < apps.size(); k++) {
            apps.get(k).setIsAppSelected(false);

        }

        for (int i = 0; i < apps.size(); i++) {

            String path = apps.get(i).getApp_path();
            Log.i("iamini", " jzzAppLists_array_obj path = " + path);

            // Compares each app against every stored path, so the cost grows as apps times paths.
            // A path repeated in list_path only sets the same flag again.
            for (int j = 0; j < loku_LoadAllGetData.list_path.size(); j++) {

                if (loku_LoadAllGetData.list_path.get(j).equals(apps.get(i).getApp_path())) {
                    apps.get(i).setIsAppSelected(true);

                }

            }

        }

        appAdapter.notifyDataSetChanged();

    }

    /**
     * Returns the reference set in onActivityCreated, which is null before that callback.
     */
    public loku_AppsFragment getAppsFragment() {
        return appsFragment;
    }
    /**
     * Resets only the toggle's state, drawable and label. The adapter's per-app selections are
     * left as they are.
     */
    public void ResetSelectAll() {
        isChecked=false;
        btnSelectedAll.setBackgroundResource(R.drawable.loku_cbunchk_blue);
        tvSelected.setText("Select All");
    }

}
