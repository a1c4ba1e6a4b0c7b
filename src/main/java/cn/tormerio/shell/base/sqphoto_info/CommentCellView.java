/*
 * Builds one comment row from a CommentVO by inflating the cell layout and filling in its text,
 * thumbnail, date, address and author views. Each call returns a fresh view that is not attached
 * to anything, and no state is kept between calls. Tapping a thumbnail hands the full picture URL
 * to CommentImageClickListener.
 */
package cn.tormerio.shell.base.sqphoto_info;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.tormerio.base.utilities.DensityUtils;
import cn.tormerio.base.views.AppsFitnessImageView;
import cn.tormerio.base.vo.nh.CommentVO;
import cn.tormerio.shell.liuanqicheweixiu.R;

/**
 * 评论列表中单条评论的视图
 */
public final class CommentCellView {


    /**
     * Inflates with a null parent, so the root's layout attributes are dropped and the caller must
     * supply LayoutParams when it adds the view.
     */
    public final View getView(final Context context, final CommentVO commentVO) {
        View tmpView = LayoutInflater.from(context).inflate(R.layout.adapter_base_sqphoto_info_comment_cell, null);
        TextView titleView = (TextView) tmpView.findViewById(R.id.sq_level1_layout1_textview_comment_comment);
        titleView.setText(commentVO.getComment());
        AppsFitnessImageView bannerItemIV = (AppsFitnessImageView) tmpView.findViewById(R.id.comment_cell_image);
        String pictureUrl = "";
        if (!TextUtils.isEmpty(commentVO.getPic())) {
            bannerItemIV.setVisibility(View.VISIBLE);
            // The suffix goes in before the last dot of the picture URL to ask for a 114x114
            // variant. For example, .../p/a.jpg becomes .../p/a_r114x114.jpg. This needs the URL
            // to contain a dot.
            String suffix = String.format("_r%dx%d", 114, 114);
            // pictureUrl keeps the unchanged URL; only the load call uses the suffixed form, drawn
            // at 57dp square.
            pictureUrl = commentVO.getPic();
            // 加载缩略图，点击时使用原图地址
            bannerItemIV.startLoadImage(pictureUrl.substring(0, pictureUrl.lastIndexOf(".")) + suffix + pictureUrl.substring(pictureUrl.lastIndexOf("."), pictureUrl.length()), 0, true, new int[]{DensityUtils.dip2px(context, 57), DensityUtils.dip2px(context, 57)});
            bannerItemIV.setOnClickListener(new CommentImageClickListener(this, context, pictureUrl));
        } else {
            // With no picture, the image view is cleared and collapsed so the row shrinks to its
            // text.
            bannerItemIV.setBackgroundDrawable(null);
            bannerItemIV.setVisibility(View.GONE);
        }

        TextView timeTV = (TextView) tmpView.findViewById(R.id.sq_level1_layout1_textview_comment_date);
        timeTV.setText(commentVO.getCreateDate());
        TextView surNameTV = (TextView) tmpView.findViewById(R.id.sq_level1_layout1_textview_comment_local);
        TextView addressTV = (TextView) tmpView.findViewById(R.id.sq_level1_layout1_textview_comment_address);
        if (!TextUtils.isEmpty(commentVO.getAddress())) {
            commentVO.getAddress().equals(context.getResources().getString(R.string.unknow));
        }

        addressTV.setText(commentVO.getAddress());
        String fromCommentText = "";
        // The author line is set only when a member object is present; otherwise the layout's own
        // text stays.
        if (commentVO.getmMemberVo() != null) {
            fromCommentText = context.getResources().getString(R.string.from_comment);
            fromCommentText += commentVO.getmMemberVo().getSurname();
            surNameTV.setText(fromCommentText);
        }
        return tmpView;
    }
}
