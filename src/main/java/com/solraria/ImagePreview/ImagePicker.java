package com.solraria.ImagePreview;

import com.solraria.ImagePreview.loader.ImageLoader;

/**
 * Shared settings of the image picker. The screens that attach pictures configure it once
 * (loader, camera cell, multi-select) and lower the limit to the slots left before each launch of
 * ImageGridActivity, which reads the limit when it opens.
 */
public class ImagePicker {

    private static ImagePicker mInstance;

    private ImageLoader imageLoader;     //图片加载器
    private boolean showCamera = true;   //显示拍照按钮
    private boolean crop = false;        //裁剪（本选择器不裁剪，调用方都关闭它）
    private boolean saveRectangle = false; //裁剪后是否按矩形区域保存
    private int selectLimit = 9;         //最大选择图片数量
    private boolean multiMode = true;    //图片选择模式

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            synchronized (ImagePicker.class) {
                if (mInstance == null) {
                    mInstance = new ImagePicker();
                }
            }
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }
}
