/*
 * Root fragment that lists push messages for one customised tab. onCreate builds the adapter.
 * onCreateView inflates the layout, makes sure the client config and resources singletons exist,
 * creates a MessageProvider for this tab and sort order, and wires the adapter and the click and
 * long-click listeners. It then registers a receiver for this tab's broadcasts, sends a broadcast
 * to start the notification service, and runs the init, addNarbarView and initData hooks in that
 * order. New messages come in through haveNewMessage, which refreshes the list and scrolls to the
 * bottom when ascending or to the top otherwise. A deletion asks for confirmation in a dialog,
 * slides the row out, and removes the message once the animation ends.
 */
package cn.tormerio.base.tabs.message_center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tormerio.client.ClientConfig;
import cn.tormerio.client.ClientResources;
import cn.tormerio.client.LogUtil;
import cn.tormerio.client.MessageDownloader;
import cn.tormerio.client.MessageInfo;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.views.ConfirmDialog;
import cn.tormerio.shell.liuanqicheweixiu.R;

import com.common.config.ConfigStore;

/**
 * 功能描述:推送消息列表
 */
public class Message_CenterLayoutBaseFragment extends AppsRootFragment {
	private static final String LOGTAG = LogUtil
			.makeLogTag(Message_CenterLayoutBaseFragment.class);

	public MessageListAdapter listAdapter;
	public MessageProvider messProvider;

	private ListView listView;

	private BroadcastReceiver messageBroadcastReceiver;
	private LayoutInflater layoutInflater;
	Context ctx;
	/**
	 * Passed to MessageProvider when the provider is created, and also picks the scroll direction
	 * for new messages. It has to be set before onCreateView to affect the provider.
	 */
	protected boolean accendingOrder = false;
	protected boolean haveDetailView = true;

	/**
	 * The row and position used by deleteItemWithAnimationUseLastSelected; the position is 0 until
	 * something sets it.
	 */
	protected View lastSelectedView = null;
	protected int lastSelectedPos = 0;
	protected String ServerUrL;

    private View mView;

	TextView swipeHintsView;

	private boolean isFirstTime = true;
	private String customizeTabID;

    protected String tabTitle;

    /**
	 * 当接收到推送消息后执行的操作
	 * 
	 * @param messageId
	 */
	final synchronized void haveNewMessage(Long messageId) {
		try {
			// The new message is set to status 0 before the list refreshes. Any exception during
			// the refresh or scroll is ignored.
			messProvider.setMessageStatus(messageId, 0);
			listAdapter.notifyDataSetChanged();
			if (isAccendingOrder()) {
				scrollMyListViewToBottom();
			} else {
				scrollMyListViewToTop();
			}

		} catch (Exception e) {

		}
	}

	/**
	 * 推送注册广播接收者
	 */
	private void registerMessageReceiver() {
		// Adding the tab id to the action means each tab's fragment hears only its own broadcasts.
		// A null tab id gives the action "null_RECEIVE_MSG".
		String action = getCustomizeTabID() + "_RECEIVE_MSG";
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		messageBroadcastReceiver = new MessageReceiver(this);
		try {
			// A failed registration is only logged; onDestroy wraps unregistering in a try block
			// as well.
			getActivity().registerReceiver(messageBroadcastReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	private void setListViewOnClickListener() {
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	private void setupLongClick() {
		listView.setLongClickable(true);
		listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));

	}

	protected void init(View rootView) {

	}

	protected void initData() {

	}

	public void addNarbarView() {
	}

	/**
	 * Slides the row out to the right over 500 ms, then posts RemoveMessageTask after that same
	 * duration so the removal waits for the animation. If starting the animation throws, a
	 * "message deleted" toast appears, and the removal is still posted.
	 */
	public synchronized void deleteItemAnimation2(final View v,
			final int position, final MessageInfo message) {

		Animation animation = AnimationUtils.loadAnimation(getActivity(),
				android.R.anim.slide_out_right);
		animation.setDuration(500);
		try {
			v.startAnimation(animation);
		} catch (Exception e) {
			Toast toast = Toast.makeText(getActivity(),
					getString(R.string.APPS123APN_messageDeleted),
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.show();
		}
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the main thread.
		new Handler().postDelayed(new RemoveMessageTask( this,message), animation
				.getDuration());
	}

	/**
	 * 带有删除动画的删除
	 * 
	 * @param v
	 * @param position
	 */
	public synchronized void deleteItemWithAnimation(final View v,
			final int position) {

		// Null messages and messages whose key matches welcome_word are never offered for
		// deletion.
		final MessageInfo message = messProvider.getMessageAtPos(position);
		if (message != null
				&& !(!TextUtils.isEmpty(message.getmKey()) && message
						.getmKey().equals(
								getActivity().getResources().getString(
										R.string.welcome_word)))) {
			try {
				/*通过自定义对话框的形式给用户提出是否确定 删除选择*/
				final ConfirmDialog confirmDialog = new ConfirmDialog(
						getActivity(), 2);
				confirmDialog.show();
				confirmDialog.setDialogMessage(R.string.is_delete_message);
				confirmDialog.setDialogLeftButText(R.string.APPS123APN_confirm);
				confirmDialog.setDialogRightButText(R.string.APPS123APN_cancel);
				confirmDialog
						.setDialogBtClickinterfaceListen(new DeleteConfirmListener(this, v, position, message, confirmDialog));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public synchronized void deleteItemWithAnimationUseLastSelected() {
		deleteItemWithAnimation(lastSelectedView, lastSelectedPos);
	}

	/**
	 * Returns null whenever the tab id cannot be read from fragmentInfo.
	 */
	public String getCustomizeTabID() {
		String tabId = null;
		try {
			tabId = fragmentInfo.getCustomizeTabId();
		} catch (Exception err) {
			tabId = null;
		}
		return tabId;
	}

	/**
	 * The layout and list id are found by name at runtime, and subclasses can override getLayout
	 * and getListViewName to supply others.
	 */
	protected int getLayout() {
        /**
		 * 通过资源定位器从本地的layout 中拿到 布局文件。
         */
		return getResources().getIdentifier("fragment_base_message_center_main",
				"layout", getActivity().getPackageName());
	}

	public LayoutInflater getLayoutInflater() {
		return layoutInflater;
	}

	protected int getListViewName() {
		return getResources().getIdentifier("messageCenterMainListView", "id",
				getActivity().getPackageName());
	}

	protected boolean isAccendingOrder() {
		return accendingOrder;
	}

	protected boolean isHaveDetailView() {
		return haveDetailView;
	}


    /**
     * 发送广播启动推送服务。
     */
	public void kickStartNotificationService() {

        /**
         *
         * 通过程序的唯一标识拿到 APP ID
         */

		String kickAction = ConfigStore.getInstance().getValue(
				"kickAction", null)
				+ "_"
				+ ConfigStore.getInstance().getValue("appID", null);
		Intent kickIntent = new Intent(kickAction);
		getActivity().sendBroadcast(kickIntent);
	}
	protected void launchDetailView(Intent myIntent) {
		startActivity(myIntent);
	}

    /**
     * 创建列表Adapter
     * @param savedInstanceState
     */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The adapter is created before super.onCreate and keeps the activity as its context;
		// OpenAttachmentListener later starts activities from that context.
		listAdapter = new MessageListAdapter(getActivity());

		super.onCreate(savedInstanceState);
	}

    /**
     * 这个函数主要功能是加载frame 和 数据。
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.layoutInflater = inflater;
        View view = inflater.inflate(getLayout(), container, false);
		listView = (ListView) view.findViewById(getListViewName());
		swipeHintsView = (TextView) view.findViewById(R.id.swipeHintsView);

        /**
         * 初始化对象
         * MessageProvider  完成了数据库的操作。
         */
		if (ClientConfig.getInstance() != null) {
			ClientConfig.getInstance();
		} else {
			ClientConfig.getInstance(getActivity());
		}
		if (ClientResources.getInstance() != null) {
			ClientResources.getInstance();
		} else {
			ClientResources.getInstance(getActivity());
		}
		// The provider is created only once per fragment instance and is reused if the view is
		// recreated.
		if (messProvider == null) {
			messProvider = new MessageProvider(getActivity(),
					getCustomizeTabID(), isAccendingOrder());
		}

		listAdapter.setMessProvider(messProvider);
		new MessageDownloader(getActivity());

		listView.setAdapter(listAdapter);
        setListViewOnClickListener();
		setupLongClick();

		registerMessageReceiver();
		kickStartNotificationService();

		// The hooks run last, once the list, listeners and receiver are ready; their base versions
		// do nothing.
		init(view);
		addNarbarView();
		initData();
		return view;
	}

	@Override
	public void onDestroy() {
		try {
			getActivity().unregisterReceiver(messageBroadcastReceiver);
		} catch (Exception e) {

		}

		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
        android.os.Handler handler = new android.os.Handler();
        // StartDelayedTask runs 10,000 ms after every onStart.
        handler.postDelayed(new StartDelayedTask(this), 10000);
	}

    /**
     * 在 View 建立之后按排序方向把列表滚动到底端或顶端
     * @param view
     * @param savedInstanceState
     */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Scrolls before calling super, choosing the end to show from the sort order.
		if (isAccendingOrder()) {
			scrollMyListViewToBottom();
		} else {
			scrollMyListViewToTop();
		}
		super.onViewCreated(view, savedInstanceState);
	}

	public synchronized void scrollMyListViewToBottom() {
		try {

			// The last index is count - 1; with only the placeholder, count is 1 and this selects
			// row 0.
			listView.setSelection(listAdapter.getCount() - 1);

		} catch (Exception e) {

		}
	}

	protected synchronized void scrollMyListViewToTop() {
		try {

			listView.setSelection(0);

		} catch (Exception e) {

		}
	}

	protected void setAccendingOrder(boolean accendingOrder) {
		this.accendingOrder = accendingOrder;
	}

	public void setCustomizeTabID(String customizeTabID) {

	}

	protected void setHaveDetailView(boolean haveDetailView) {
		this.haveDetailView = haveDetailView;
	}

	/**
	 * 给列表项添加抖动动画
	 */
	public void shakeItemAnimation(View v) {

		// Loads the shake animation, forces its duration to 300 ms, and posts ShakeEndTask to run
		// when it finishes.
		Animation shakeAnim = AnimationUtils.loadAnimation(getActivity(),
				R.drawable.message_center_shake);

		shakeAnim.setDuration(300);
		v.startAnimation(shakeAnim);
		android.os.Handler handler = new android.os.Handler();
		handler.postDelayed(new ShakeEndTask( this), shakeAnim
				.getDuration());

	}

}
