/*
 * Shows one image full screen. onCreateView reads the url argument, initViewShow starts an
 * ImageLoadTask that loads it into zoomImageView, and ImageZoomTouchListener handles touch
 * gestures on the view. refreshImage fits a bitmap to the screen width and centres it vertically
 * through the view's matrix. The loading dialog is dismissed when the view or fragment goes away,
 * and its back callback pops this page off the navigation stack.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tormerio.base.AppsNormalFragment;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.ImageZoomTouchListener;
import cn.tormerio.base.views.LoadingDialogBackListener;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.shell.liuanqicheweixiu.R;

/**
 * 图片放大展示页面
 */
public class SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1 extends AppsNormalFragment implements
        LoadingDialogBackListener, LoadingDialogCancelListener {
    /**
     * 展示的图片控件
     */
    private ImageView zoomImageView;// 展示的图片
    /**
     * 上下文对象
     */
    Context context;

    String imageUrl;

    /**
     * 加载
     */
    protected AppsLoadingDialog loadingDialog;

    /**
     * 手机屏幕的实际宽度
     */
    private int screenWidth;

    /**
     * Evaluated once, when the class loads, from the external storage root.
     */
    public final static String PHOTOS_SHOW_DIR = Environment
            .getExternalStorageDirectory() + "/photosShow";

    Bitmap bitmap;

    public SQPhoto_Info_Tab_Level1LayoutBase_Zoom_layout1(AppsRootFragment navigationFragment, int layoutID) {
        super(navigationFragment, layoutID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_base_sqphoto_info_tab_zooml_view, container,
                false);

        context = getActivity();

        // 获取屏幕的宽度
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        // 图片控件的绑定
        zoomImageView = (ImageView) view
                .findViewById(R.id.sq_base_zoom_touch_view);

        // Expects a "url" string in the arguments; that is the only source of the image.
        imageUrl = getArguments().getString("url");

        loadingDialog = new AppsLoadingDialog(context, R.style.LoadingDialog,
                this);
        loadingDialog.setAppsLoadingDialogBackInterfaceListen(this);

        // 监听滑动
        zoomImageView.setOnTouchListener(new ImageZoomTouchListener());
        // 访问服务器下载图片进行显示
        initViewShow();
        return view;
    }

    @Override
    public void onDestroyView() {
        // 取消提示框
        onCancelLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onCancelLoadingDialog();
        // The view is hidden, stripped of its background and dropped, and the bitmap recycled, to
        // free memory when the fragment ends.
        zoomImageView.setVisibility(ImageView.GONE);
        zoomImageView.setBackgroundDrawable(null);
        zoomImageView = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onLowMemory() {
        // 提示对话框关闭
        onCancelLoadingDialog();
        zoomImageView.setVisibility(ImageView.GONE);
        zoomImageView.setBackgroundDrawable(null);
        // Frees the bitmap on low memory but keeps the view reference, leaving the page open with
        // the image hidden.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置ImageView对应的Matrix以实现放大和缩小效果 bitmap为ImageView要显示的图片
     */
    public void refreshImage(ImageView currentImageView, Bitmap bitmap,
                             boolean doOnce) {
        // 设置初始缩放大小，使用手机屏幕宽度去除以图片的宽度，就可以得到要缩放大小
        float scale = (float) screenWidth / bitmap.getWidth();
        // 加载bitmap显示
        currentImageView.setImageBitmap(bitmap);
        // 复制ImageView当前的Matrix
        Matrix matrix = new Matrix();
        // Scale is screen width divided by bitmap width, applied from the top-left corner; the
        // scaled image is then moved down by half the free height. For example, a 540x400 bitmap
        // on a 1080-wide screen gives scale 2.0 and height 800, and in an 1800-tall view it moves
        // down 500. The view's height is known only after layout.
        matrix.set(currentImageView.getImageMatrix());
        // 设置缩放后图片的高，ImageView的高度减去图片缩放后的高度，就可以得到中心化需要偏移的位置
        int scaleHeight = (int) (bitmap.getHeight() * scale);
        // 设置缩放大小，第一个和第三个参数0，0f，表示从图片的(0，0)位置开始进行缩放
        matrix.postScale(scale, scale, 0, 0);
        // 设置高度方向的平移，这里设置中心化
        matrix.postTranslate(0, (currentImageView.getHeight() - scaleHeight) / 2);
        // 为ImageView设置Matrix
        currentImageView.setImageMatrix(matrix);
    }

    /**
     * 异步加载图片并显示
     */
    public void initViewShow() {
        // Loading runs as an async task, which is given this fragment and the target view.
        ImageLoadTask task = new ImageLoadTask(this, zoomImageView);
        task.execute(new String[]{imageUrl});
    }

    @Override
    public void callBack() {
        // Back on the loading dialog leaves this page.
        navigationFragment.pop();
    }

    // 关闭提示框的操作
    @Override
    public void onCancelLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
