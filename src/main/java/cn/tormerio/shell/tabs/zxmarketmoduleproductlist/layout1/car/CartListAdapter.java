/*
 * Binds ShoppingCart items to cart rows and connects each row's controls back to the owning cart
 * fragment. getView reuses a recycled row through the CartViewHolder kept in its tag. It replaces
 * every per-row listener with new ones that carry the current position, applies asset backgrounds,
 * and fills in the title, unit price, quantity and thumbnail. Quantity edits pass through
 * CartAmountWatcher, while the add, remove, delete and row clicks each call a fragment method with
 * that position.
 */
package cn.tormerio.shell.tabs.zxmarketmoduleproductlist.layout1.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsBaseAdapter;
import cn.tormerio.base.utilities.AssetBitmapLoader;
import cn.tormerio.base.utilities.ImageLoader;
import cn.tormerio.base.vo.nh.ShoppingCart;
import cn.tormerio.shell.liuanqicheweixiu.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 购物车列表Adapter
 * 
 */
public final class CartListAdapter extends AppsBaseAdapter<ShoppingCart> {

	/**
	 * The cart fragment that every row listener calls back into; the amount watcher also updates
	 * its cartList and ordersDao.
	 */
	final ZXMarketModuleCartLayout1Fragment fragment;

	public CartListAdapter(ZXMarketModuleCartLayout1Fragment fragment, ArrayList<ShoppingCart> shoppingCart, Context context) {
		super(shoppingCart, context);
		this.fragment = fragment;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CartViewHolder holder = null;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// views are cached in a new holder.
		if (convertView == null) {
			holder = new CartViewHolder(this);
			convertView = LayoutInflater.from(context) .inflate(R.layout.adapter_tabs_zxmarketmoduleproductlist_layout1_car, null);
			// 购物车Layout
			holder.cartLayout = (LinearLayout) convertView.findViewById(R.id.moduleCar_lin);
			// 购物车商品缩略图
			holder.productImage = (ImageView) convertView.findViewById(R.id.zxmarketmodulcar_layout1_cart_image_view);
			// 购物车商品名称
			holder.titleText = (TextView) convertView.findViewById(R.id.zxmarketmodulcar_layout1_cart_show_text);
			// 购物车商品单价
			holder.priceText = (TextView) convertView.findViewById(R.id.zxmarketmodulcar_layout1_cart_show_price);
			// 购物车商品加数量
			holder.addButton = (Button) convertView.findViewById(R.id.zxmarketmodulcar_layout1_cart_add);
			// 购物车商品减数量
			holder.removeButton = (Button) convertView.findViewById(R.id.zxmarketmodulcar_layout1_cart_remove);
			// 购物车商品数量
			holder.countEdit = (EditText) convertView.findViewById(R.id.zxmarketmodulcar_layout1_cartl_category_count);
			// 购物车商品删除
			holder.deleteText = (TextView) convertView.findViewById(R.id.zxmarketmodulcar_layout1_cart_delete);
			// 购物车商品操作Layout
			holder.operationLayout = (RelativeLayout) convertView.findViewById(R.id.zxmarketmodulcar_layout1_operation_relative);

			// The holder is kept in the row's tag so that later binds of a recycled row skip the
			// findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
		}
		// Listeners are rebuilt on every bind because a recycled row may now show a different
		// position.
		holder.cartLayout.setOnClickListener(new CartItemClickListener(this, position));
		// The countEdit tag holds the watcher from this row's previous bind. Removing it stops a
		// recycled row from writing amounts into the cart entry it used to show.
		Object oldWatcher = holder.countEdit.getTag();
		if (oldWatcher instanceof TextWatcher) {
			holder.countEdit.removeTextChangedListener((TextWatcher) oldWatcher);
		}
		CartAmountWatcher amountWatcher = new CartAmountWatcher(this, holder, position);
		holder.countEdit.addTextChangedListener(amountWatcher);
		// Storing the new watcher in the tag lets the next bind of this row find it and remove it.
		holder.countEdit.setTag(amountWatcher);
		holder.addButton.setOnClickListener(new AddAmountClickListener(this, holder, position));
		holder.removeButton.setOnClickListener(new RemoveAmountClickListener(this, holder, position));
		holder.deleteText.setOnClickListener(new DeleteCartItemClickListener(this, position));
		// 购物车操作背景
		Bitmap bitmap = AssetBitmapLoader.getInstance().getBitmap(context, "assets/zxMarketModuleResource/purchase_operation.png");
		// If the asset is missing, the layout's existing background is left as it is.
		if (bitmap != null) {
			// 设置操作的背景
			holder.operationLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		// 购物车商品删除背景
		Bitmap maDelete = AssetBitmapLoader.getInstance().getBitmap(context, "assets/zxMarketModuleResource/purchase_delete.png");
		if (maDelete != null) {
			// 设置删除的背景
			holder.deleteText.setBackgroundDrawable(new BitmapDrawable(maDelete));
		}
		ShoppingCart shoppingCart = list.get(position);
		// 设置标题名称
		holder.titleText.setText(shoppingCart.getTitle());
		// Prices show two fixed decimals; for example, 12.5 is shown as ￥12.50.
		DecimalFormat format = new DecimalFormat("0.00");
		// 设置单价
		holder.priceText.setText("￥" + format.format(shoppingCart.getPrice()));
		// 设置数量
		holder.countEdit.setText(shoppingCart.getAmount() + "");
		// 获取商品缩略图
		String imageUrl = shoppingCart.getImageUrl();
		// The thumbnail view is tagged with its row position before the image load starts.
		holder.productImage.setTag(position);
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.setBitmapWithURL(holder.productImage, imageUrl, 80, 60);
		} else {
			// An empty or null URL clears the view's background drawable instead of loading an
			// image.
			holder.productImage.setBackgroundDrawable(null);
		}
		return convertView;
	}
}
