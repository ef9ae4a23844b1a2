/*
 * Builds the picker in onCreate, which restores the pending camera file and the ticked pictures
 * from saved state, then either reads the media store into images or, in camera-only mode, hides
 * the grid and starts the camera. Grid taps go through onItemClick, which edits selectedImages.
 * The adapter reads selectedImages and the picker's camera and mode flags on every redraw, so each
 * change is followed by notifyDataSetChanged. The camera path runs takePicture, possibly a
 * permission round trip through onRequestPermissionsResult, then onActivityResult, which adds the
 * photo and ends the pick through returnResult, as the 完成 button does.
 */
package com.solraria.ImagePreview.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.solraria.ImagePreview.ImagePicker;
import com.solraria.ImagePreview.bean.ImageItem;
import com.solraria.ImagePreview.loader.ImageLoader;
import com.solraria.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Grid of the device's pictures (newest first, from the media store) with a camera cell in front.
 * Up to ImagePicker's select limit can be ticked; "完成" returns them with result code 1004 in the
 * extra "extra_result_items". With the boolean extra "TAKE" the camera opens at once and the photo
 * taken is returned the same way.
 */
public class ImageGridActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The result is set with this code, not RESULT_OK, so a caller has to compare against this
     * value.
     */
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /**
     * When this boolean extra is true, onCreate hides the grid and opens the camera without
     * reading the media store.
     */
    public static final String EXTRA_TAKE = "TAKE";

    /**
     * Request code of the camera intent; onActivityResult ignores every other request code.
     */
    private static final int REQUEST_CODE_TAKE = 1001;
    /**
     * Matched in onRequestPermissionsResult to retry takePicture once the camera permission is
     * granted.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 2;
    /**
     * Bundle keys under which onSaveInstanceState keeps the camera's target file and the ticked
     * pictures, so both survive the activity being recreated while the camera app is in front.
     */
    private static final String STATE_TAKE_FILE = "take_image_file";
    private static final String STATE_SELECTED = "selected_images";
    /**
     * Authority given to FileProvider.getUriForFile on Android N and later; it must match the
     * app's declared provider, or getUriForFile throws IllegalArgumentException.
     */
    private static final String FILE_PROVIDER = "com.solraria.fileprovider";

    private ImagePicker imagePicker;
    private GridView gridView;
    private TextView tvEmpty;
    private TextView btnOk;
    private GridAdapter gridAdapter;
    private final ArrayList<ImageItem> images = new ArrayList<>();        //相册里的所有图片
    /**
     * Ticked pictures in tick order. contains and remove use ImageItem.equals, which compares
     * paths, so a restored item still matches the freshly loaded item with the same path.
     */
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>(); //已选中的图片
    private boolean directTake;  //是否直接打开相机
    /**
     * Set just before the camera starts and read back in onActivityResult, which may run in a
     * recreated activity; that is why it is saved and restored.
     */
    private File takeImageFile;  //拍照保存的文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_grid);
        imagePicker = ImagePicker.getInstance();
        directTake = getIntent().getBooleanExtra(EXTRA_TAKE, false);
        // Without restoring this path, onActivityResult after recreation would see null and drop
        // the photo.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_TAKE_FILE) != null) {
            takeImageFile = new File(savedInstanceState.getString(STATE_TAKE_FILE));
        }
        if (savedInstanceState != null && savedInstanceState.getSerializable(STATE_SELECTED) != null) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> saved = (ArrayList<ImageItem>) savedInstanceState.getSerializable(STATE_SELECTED);
            selectedImages.addAll(saved);
        }

        findViewById(R.id.imagepicker_back).setOnClickListener(this);
        btnOk = (TextView) findViewById(R.id.imagepicker_btn_ok);
        btnOk.setOnClickListener(this);
        tvEmpty = (TextView) findViewById(R.id.imagepicker_empty);
        gridView = (GridView) findViewById(R.id.imagepicker_grid);
        gridAdapter = new GridAdapter();
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
        // In single mode a tap returns the picture at once, so the 完成 button has no use and is
        // hidden.
        if (!imagePicker.isMultiMode()) {
            btnOk.setVisibility(View.GONE);
        }
        // Run after the restore so a recreated screen shows the restored count at once.
        refreshOkButton();

        if (directTake) {
            gridView.setVisibility(View.GONE);
            // Only on first creation: after recreation the camera was already launched and its
            // result will still arrive in onActivityResult.
            if (savedInstanceState == null) {
                takePicture();
            }
        } else {
            loadImages();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (takeImageFile != null) {
            outState.putString(STATE_TAKE_FILE, takeImageFile.getAbsolutePath());
        }
        outState.putSerializable(STATE_SELECTED, new ArrayList<>(selectedImages));
    }

    /**
     * Reads every picture of the media store, newest first. Entries without a readable file are
     * left out, since the callers upload from the path.
     */
    private void loadImages() {
        // Clearing first makes a repeated call replace the list instead of appending to it.
        images.clear();
        String[] projection = {
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            // Sorted by DATE_ADDED descending so the newest picture comes first; a null cursor
            // leaves images empty and the empty text shows.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    if (path == null || !new File(path).exists()) {
                        continue;
                    }
                    ImageItem item = new ImageItem();
                    item.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    item.path = path;
                    item.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                    item.width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
                    item.height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));
                    item.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                    // DATE_ADDED is in seconds, the same unit onActivityResult gets by dividing
                    // lastModified by 1000.
                    item.addTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                    images.add(item);
                }
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        } finally {
            // Reached on every path, including the SecurityException, so the cursor is closed
            // once.
            if (cursor != null) {
                cursor.close();
            }
        }
        // The camera cell stays visible in the grid even when the empty text shows.
        tvEmpty.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imagepicker_back) {
            finish();
        } else if (id == R.id.imagepicker_btn_ok) {
            // The button is disabled while nothing is ticked, and this check also keeps an empty
            // list from being returned.
            if (selectedImages.size() > 0) {
                returnResult();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With the camera cell shown, position 0 is the camera and every picture sits one position
        // later; getItem applies the same shift.
        if (imagePicker.isShowCamera() && position == 0) {
            // The limit is checked here because onActivityResult adds the taken photo without
            // checking again.
            if (selectedImages.size() >= imagePicker.getSelectLimit()) {
                Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            } else {
                takePicture();
            }
            return;
        }
        ImageItem item = gridAdapter.getItem(position);
        // Single mode replaces any earlier selection with this one picture and finishes
        // immediately.
        if (!imagePicker.isMultiMode()) {
            selectedImages.clear();
            selectedImages.add(item);
            returnResult();
            return;
        }
        // With limit 9 and 9 ticked, a tap on a ticked picture still unticks it, while a tap on an
        // unticked one only shows the toast and leaves the views untouched.
        if (selectedImages.contains(item)) {
            selectedImages.remove(item);
        } else if (selectedImages.size() >= imagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + imagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedImages.add(item);
        }
        refreshOkButton();
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Shows count over limit, e.g. 3 ticked with a limit of 9 reads 完成(3/9); with none ticked the
     * button is plain and disabled.
     */
    private void refreshOkButton() {
        if (selectedImages.size() > 0) {
            btnOk.setText("完成(" + selectedImages.size() + "/" + imagePicker.getSelectLimit() + ")");
            btnOk.setEnabled(true);
        } else {
            btnOk.setText("完成");
            btnOk.setEnabled(false);
        }
    }

    private void returnResult() {
        Intent intent = new Intent();
        // A new list is put into the result, built from the current selection.
        intent.putExtra(EXTRA_RESULT_ITEMS, new ArrayList<>(selectedImages));
        setResult(RESULT_CODE_ITEMS, intent);
        finish();
    }

    /**
     * Opens the camera app writing into a new file of this app's pictures folder, shared through
     * the app's FileProvider.
     */
    private void takePicture() {
        // From Android M the camera permission is requested first; the answer arrives in
        // onRequestPermissionsResult, which calls this method again on grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files folder is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name carries the time only to the second, so two photos started within the same
        // second get the same file name.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        takeImageFile = new File(dir, name);
        Uri uri;
        // From Android N a file URI passed to another app throws FileUriExposedException, so a
        // content URI from the FileProvider is used there; older versions take the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, FILE_PROVIDER, takeImageFile);
        } else {
            uri = Uri.fromFile(takeImageFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write to the content URI it is given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CODE_TAKE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有找到可用的相机", Toast.LENGTH_SHORT).show();
            // In camera-only mode there is no grid to fall back to, so the screen closes.
            if (directTake) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            // An empty grantResults array, as after an interrupted request, counts as a refusal
            // here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                Toast.makeText(this, "权限被禁止，无法打开相机", Toast.LENGTH_SHORT).show();
                if (directTake) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_TAKE) {
            return;
        }
        // A photo is taken as valid only when the camera reported success and the file exists with
        // at least one byte.
        if (resultCode == RESULT_OK && takeImageFile != null && takeImageFile.exists() && takeImageFile.length() > 0) {
            ImageItem item = new ImageItem();
            item.name = takeImageFile.getName();
            item.path = takeImageFile.getAbsolutePath();
            item.size = takeImageFile.length();
            item.mimeType = "image/jpeg";
            // lastModified is in milliseconds; dividing by 1000 matches the seconds stored for
            // media store pictures.
            item.addTime = takeImageFile.lastModified() / 1000;
            // The photo joins the pictures already ticked and the pick ends, as a photo taken is
            // always wanted.
            selectedImages.add(item);
            returnResult();
        } else if (directTake) {
            finish();
        }
    }

    /**
     * Two view types keep the camera cell and the picture cells from being recycled into each
     * other.
     */
    private class GridAdapter extends BaseAdapter {

        private int cellSize() {
            // Three columns with two 2dp gaps: a 1080-pixel grid at density 3 gives spacing 6 and
            // cells of (1080 - 12) / 3 = 356 pixels. Before layout the grid's width is 0, so the
            // screen width is used.
            int spacing = (int) (2 * getResources().getDisplayMetrics().density);
            int width = gridView.getWidth() > 0 ? gridView.getWidth() : getResources().getDisplayMetrics().widthPixels;
            return (width - spacing * 2) / 3;
        }

        @Override
        public int getCount() {
            return imagePicker.isShowCamera() ? images.size() + 1 : images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            if (imagePicker.isShowCamera()) {
                // The camera position yields null; onItemClick and getView handle that position
                // before calling getItem.
                return position == 0 ? null : images.get(position - 1);
            }
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return imagePicker.isShowCamera() && position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell's height is set to the cell width, making every cell square.
            int size = cellSize();
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(ImageGridActivity.this).inflate(R.layout.imagepicker_item_camera, parent, false);
                }
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                return convertView;
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(ImageGridActivity.this).inflate(R.layout.imagepicker_item_image, parent, false);
            }
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            ImageView ivThumb = (ImageView) convertView.findViewById(R.id.imagepicker_iv_thumb);
            View mask = convertView.findViewById(R.id.imagepicker_mask);
            CheckBox cbCheck = (CheckBox) convertView.findViewById(R.id.imagepicker_cb_check);
            ImageItem item = getItem(position);
            // Matched by path through ImageItem.equals, so restored selections show as ticked.
            boolean checked = selectedImages.contains(item);
            cbCheck.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
            cbCheck.setChecked(checked);
            mask.setVisibility(checked ? View.VISIBLE : View.GONE);
            ImageLoader loader = imagePicker.getImageLoader();
            // Without a loader set on ImagePicker, the thumbnail stays empty while ticking still
            // works.
            if (loader != null) {
                loader.displayImage(ImageGridActivity.this, item.path, ivThumb, size, size);
            }
            return convertView;
        }
    }
}
