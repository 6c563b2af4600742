/*
 * Lists the folder held in current. Below root its parent comes first, then the subfolders, then
 * the files, each group sorted. Tapping a directory row calls open, which rebuilds files and
 * refreshes the list. Tapping a file calls toggle, which adds or removes its absolute path in the
 * shared jzz_LoadAllGetData.list_path and adjusts the static count and total size in
 * jzz_MediaItem. getView reads that same list_path for the check mark, so selections made
 * elsewhere show up here too.
 */
package com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_fragments;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import com.miritra.the.it.solutions.share.all.filetransfer.sharing.R;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_model.jzz_MediaItem;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_searchfiles.jzz_LoadAllGetData;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_activities.jzz_AllItemsActivity;
import com.miritra.the.it.solutions.share.all.filetransfer.sharing.jzz_classes.jzz_GetFileSizes;

/**
 * Storage browser: a folder opens, the ".." row goes up, a file toggles its selection.
 */
public class jzz_FileFragment extends Fragment {

    private static final String ARG_POSITION = "position";
    /**
     * The top of browsing: open adds no parent row here, so the user can't go above it.
     */
    final File root = Environment.getExternalStorageDirectory();
    /**
     * getView compares this folder with root to decide whether row 0 is the up row.
     */
    File current = root;
    /** Rows shown; below the root the first row is the parent folder. */
    ArrayList<File> files = new ArrayList<>();
    TextView tvPath;
    FilesAdapter adapter = new FilesAdapter();

    /**
     * The framework keeps the arguments bundle across re-creation, which constructor fields would
     * not survive.
     */
    public static jzz_FileFragment newInstance(int position) {
        jzz_FileFragment f = new jzz_FileFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        tvPath = view.findViewById(R.id.tv_file_path);
        ListView lvFiles = view.findViewById(R.id.lv_files);
        lvFiles.setAdapter(adapter);
        // The parent row is a directory too, so tapping ".." goes through open like any folder.
        lvFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                File file = files.get(position);
                if (file.isDirectory()) {
                    open(file);
                } else {
                    toggle(file);
                }
            }
        });
        // This must come after tvPath is assigned, since open writes the path into it. Reopening
        // current rather than root keeps the same folder when the view is rebuilt.
        open(current);
        return view;
    }

    /**
     * Example: opening root/DCIM with a listing of b.jpg, Camera and a.txt gives the rows root,
     * Camera, a.txt, b.jpg.
     */
    void open(File folder) {
        current = folder;
        files.clear();
        if (!folder.equals(root)) {
            files.add(folder.getParentFile());
        }
        // listFiles returns null for an unreadable folder or an I/O error. Only the up row then
        // remains.
        File[] list = folder.listFiles();
        if (list != null) {
            // File order follows the path string, which is case-sensitive on Android, so uppercase
            // names sort before lowercase ones.
            Arrays.sort(list);
            ArrayList<File> plain = new ArrayList<>();
            for (File f : list) {
                // Folders go straight after the up row, and files are collected to follow them, so
                // directories stay on top.
                if (f.isDirectory()) files.add(f); else plain.add(f);
            }
            files.addAll(plain);
        }
        tvPath.setText(folder.getAbsolutePath());
        adapter.notifyDataSetChanged();
    }

    /**
     * Whether the path is already in list_path decides the direction. Example: selecting a
     * 2,000-byte file when the count is 3 and the total is 5,000 gives 4 and 7,000, and tapping it
     * again restores 3 and 5,000. The length is read at each tap, so a file that changed size in
     * between leaves the total off by the difference.
     */
    void toggle(File file) {
        String path = file.getAbsolutePath();
        if (jzz_LoadAllGetData.list_path.contains(path)) {
            jzz_LoadAllGetData.list_path.remove(path);
            jzz_MediaItem.setSelectCount(jzz_MediaItem.getSelectCount() - 1);
            jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() - file.length());
        } else {
            jzz_LoadAllGetData.list_path.add(path);
            jzz_MediaItem.setSelectCount(jzz_MediaItem.getSelectCount() + 1);
            jzz_MediaItem.setTotal_files_size(jzz_MediaItem.getTotal_files_size() + file.length());
        }
        // btnMorph1 is a static field of jzz_AllItemsActivity, so it must be set before any file
        // is tapped. The label counts all of list_path, not only the files chosen here.
        jzz_AllItemsActivity.btnMorph1.setText("Send Files  (" + jzz_LoadAllGetData.list_path.size() + ")");
        // Redraws the rows so the check marks follow the new list_path contents.
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the fragment's files and current directly, so notifyDataSetChanged must follow any
     * change to either.
     */
    class FilesAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled and only a missing convertView is inflated. Every view below is
            // therefore set on each call to overwrite stale values.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_file_item, parent, false);
            }
            File file = files.get(position);
            TextView name = convertView.findViewById(R.id.tv_file_name);
            TextView size = convertView.findViewById(R.id.tv_file_size);
            ImageView selected = convertView.findViewById(R.id.iv_selectedfile);
            // Only row 0 below root is the parent folder, and it shows ".." instead of its own
            // name.
            boolean up = position == 0 && !current.equals(root);
            name.setText(up ? ".." : file.getName());
            // Folders show no size, and file sizes are turned into text by jzz_GetFileSizes.
            size.setText(file.isDirectory() ? "" : jzz_GetFileSizes.getHumanReadableSize(file.length(), parent.getContext()));
            // Matched by absolute path, the same key that toggle stores.
            selected.setVisibility(jzz_LoadAllGetData.list_path.contains(file.getAbsolutePath()) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
