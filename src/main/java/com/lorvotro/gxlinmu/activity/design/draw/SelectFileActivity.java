/*
 * Lists one folder at a time and rebuilds the index-aligned files and names lists on each move,
 * then tells the adapter, which wraps names, to redraw. A null entry in files stands for the
 * parent row, so the click handlers treat null as "go up". rootFolder is set once in onCreate, and
 * both the parent row and back navigation stop at it. When a file or folder is chosen, returnPath
 * sets the result and finishes the activity.
 */
package com.lorvotro.gxlinmu.activity.design.draw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses the folders of the shared storage. With isSelectFile a tapped .json file is returned,
 * otherwise a long-pressed folder; the path comes back with RESULT_OK in the "folder_path" extra.
 */
public class SelectFileActivity extends BaseActivity {

    /**
     * Label of the parent row; its files entry is null.
     */
    private static final String PARENT = "..";

    @BindView(R.id.folder_now)
    TextView folderNowTv;
    @BindView(R.id.folder_list)
    ListView folderLv;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Upper limit of navigation: showFolder and onBackPressed compare against it, so neither the
     * list nor back can climb above it.
     */
    private File rootFolder;
    private File currentFolder;
    private boolean isSelectFile;
    /**
     * files and names stay index-aligned, so a list position indexes both; names backs the adapter
     * and must be changed in place, not reassigned.
     */
    private final List<File> files = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * Opens the picker for a result: isSelectFile true picks a .json file, false a folder.
     */
    public static void intent(Activity activity, int requestCode, boolean isSelectFile) {
        Intent intent = new Intent(activity, SelectFileActivity.class);
        intent.putExtra("isSelectFile", isSelectFile);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra, the activity defaults to file mode.
        isSelectFile = getIntent().getBooleanExtra("isSelectFile", true);
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(v -> finish());
        tvTitle.setText(isSelectFile ? "选择文件" : "选择文件夹");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        folderLv.setAdapter(adapter);
        folderLv.setOnItemClickListener((parent, view, position, id) -> onItemClick(position));
        folderLv.setOnItemLongClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            // The null check skips the parent row, so long-pressing ".." returns nothing.
            if (!isSelectFile && file != null && file.isDirectory()) {
                returnPath(file);
                return true;
            }
            return false;
        });
        // The root is set before the first showFolder so that the opening listing has no parent
        // row.
        rootFolder = Environment.getExternalStorageDirectory();
        showFolder(rootFolder);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_file;
    }

    private void onItemClick(int position) {
        File file = files.get(position);
        // Null marks the parent row.
        if (file == null) {
            showFolder(currentFolder.getParentFile());
        } else if (file.isDirectory()) {
            showFolder(file);
        } else if (isSelectFile) {
            returnPath(file);
        }
    }

    /**
     * Lists sub folders first, then .json files (file mode), each group by name.
     */
    private void showFolder(File folder) {
        // getParentFile can return null at the top of the file system; that case is ignored.
        if (folder == null) return;
        currentFolder = folder;
        folderNowTv.setText(folder.getAbsolutePath());
        files.clear();
        names.clear();
        // Example: at the root there is no ".." row; one level down, row 0 is ".." with a null
        // file.
        if (!folder.equals(rootFolder) && folder.getParentFile() != null) {
            files.add(null);
            names.add(PARENT);
        }
        File[] children = folder.listFiles();
        // listFiles returns null for an unreadable folder or a non-folder, which is then shown as
        // empty.
        if (children == null) {
            children = new File[0];
        }
        // A single case-insensitive sort orders both passes below, so folders come first and each
        // group stays in name order.
        Arrays.sort(children, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        for (File child : children) {
            // Hidden folders are skipped.
            if (child.isDirectory() && !child.isHidden()) {
                files.add(child);
                names.add(child.getName() + "/");
            }
        }
        if (isSelectFile) {
            for (File child : children) {
                // The extension check ignores case, so "A.JSON" is listed.
                if (child.isFile() && child.getName().toLowerCase().endsWith(".json")) {
                    files.add(child);
                    names.add(child.getName());
                }
            }
        }
        // Needed because the lists were changed under the adapter.
        adapter.notifyDataSetChanged();
    }

    private void returnPath(File file) {
        Intent data = new Intent();
        // Both modes use the same "folder_path" key.
        data.putExtra("folder_path", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Uses the same test as the parent row in showFolder, so back goes up until the root and
        // then closes the screen.
        if (currentFolder != null && !currentFolder.equals(rootFolder) && currentFolder.getParentFile() != null) {
            showFolder(currentFolder.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
