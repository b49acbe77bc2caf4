/*
 * Shows a notice screen: HTML notice text fetched from the server in a WebView, today's date, and
 * the user's signature image. The user can pick, draw or delete a signature before moving on.
 * onCreate sets placeholder content and then fetches the notice. initData renders it, fills in the
 * date, shows a signature passed in the intent or else the newest stored one, and may open a tip
 * dialog listing required materials. The chosen signature's path is kept as the ImageView's tag,
 * and llName being visible marks that one is chosen; goXiaoePage reads both to pass the path on.
 * Leaving by the back arrow or the back key posts a GaozhiFinishEvent.
 */
package com.lorvotro.gxlinmu.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lorvotro.gxlinmu.R;
import com.lorvotro.gxlinmu.activity.main.event.GaozhiFinishEvent;
import com.lorvotro.gxlinmu.base.BaseActivity;
import com.lorvotro.gxlinmu.modle.GaozhiResp;
import com.lorvotro.gxlinmu.modle.UserSignBean;
import com.lorvotro.gxlinmu.modle.UserSignResp;
import com.lorvotro.gxlinmu.network.ApiCallBack;
import com.lorvotro.gxlinmu.utils.DialogUtil;
import com.lorvotro.gxlinmu.utils.MySharedPreference;
import com.lorvotro.gxlinmu.utils.ToastUtil;
import com.lorvotro.gxlinmu.utils.UserModel;
import com.lorvotro.gxlinmu.utils.Utils;
import com.lorvotro.gxlinmu.view.dialog.GaozhiTipDialog;
import com.lorvotro.gxlinmu.view.dialog.ObjectCallBack4;
import com.lorvotro.gxlinmu.view.dialog.QianmingDialog;
import com.lorvotro.mapview.utils.CommonUtils;
import com.tencent.smtt.sdk.WebView;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * 告知书
 */

public class GaozhiBookActivity extends BaseActivity {
	@BindView(R.id.tv_title)
	TextView tvTitle;

	@BindView(R.id.tv1)
	WebView tv1;
	@BindView(R.id.iv_person_name)
	ImageView ivPersonName;
	@BindView(R.id.tv_date)
	TextView tvDate;
	@BindView(R.id.ll_left)
	LinearLayout llLeft;
	@BindView(R.id.btn_write_name)
	Button btnWriteName;
	@BindView(R.id.ll_name)
	View llName;
	private boolean isFirst = true;
	/**
	 * Kept so deleteTip can reopen and act on the same dialog that raised the delete request.
	 */
	private QianmingDialog qianmingDialog;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		getGaozhi();
	}

	@Override protected int getContentLayoutId() {
		return R.layout.activity_gaozhi_book;
	}


	/**
	 * get告知书
	 */
	private void getGaozhi() {
		showLoadingDialog("加载中");
		UserModel.getInstance().getGaozhiNet(new ApiCallBack() {
			@Override public void onSuccessful(String result) {
				dismissLoadingDialog();
				GaozhiResp resp = new Gson().fromJson(result, GaozhiResp.class);
				// A code other than 200 leaves the WebView on its placeholder text and shows no
				// message.
				if (resp.getCode() == 200) {
					initData(resp.getData());
				}

			}

			@Override public void onFailed(String errorMsg) {
				dismissLoadingDialog();
				ToastUtil.showShort(errorMsg);

			}
		});

	}


	@Override protected void onResume() {
		super.onResume();


	}

	protected void initData(String gaozhushu) {

		// With null base and history URLs, the server HTML is rendered as given.
		tv1.loadDataWithBaseURL(null, gaozhushu, "text/html", "utf-8", null);

		Calendar calendars = Calendar.getInstance();
		// 时区设置为标准时区：北京时间
		calendars.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		String year = String.valueOf(calendars.get(Calendar.YEAR));
		// Calendar.MONTH counts from zero, so the first month reads 0 and is shown as 1.
		String month = String.valueOf(calendars.get(Calendar.MONTH) + 1);
		String day = String.valueOf(calendars.get(Calendar.DAY_OF_MONTH));

		// Year Y, month M and day D become "Y 年 M 月 D 日" followed by a line break.
		tvDate.setText(Html.fromHtml(
				year + " " + "年" + " " + month + " " + "月" + " " + day + " " + "日" + "<br>"));

		// A signature path handed in by the caller wins over the server lookup.
		String url = getIntent().getStringExtra("notificationSign");
		if (!TextUtils.isEmpty(url)) {
			showUserSign(url);
		} else {
			getUserSign2();
		}


		// Runs right after the signature branch starts, without waiting for getUserSign2's network
		// reply.
		showTipDialog();
	}

	private void showTipDialog() {
		// tv1 is set to null once the bindings are cleared, so in that case no dialog is shown.
		if (tv1 == null) {
			return;
		}
		boolean isShowDialog = getIntent().getBooleanExtra("isShowDialog", false);
		if (!isShowDialog) {
			return;
		}

		String content;
		// 小e审批管辖类型
		if ("linNongXiaoE12".equals(MySharedPreference.getApplyType())) {
			content = "1、申请人身份证明（即林木所有者身份证）。林木所有者委托他人办理的，" + "" +
					"还需提供授权委托书和被委托人身份证。由申请人、委托代理人" +
					"提供复印件，或由窗口人员核验后自行复印留存；\n" +
					"2、申请采伐地块实地照片（近景、" +
					"远景各一张）；\n" +
					"3、简易设计材料（采伐地块矢量图）";
		} else {
			content = "1、申请人身份证明（即林木所有者身份证）。林木所有者委托他人" +
					"办理的，还需提供授权委托书和被委托人身份证。由申请人、委托代理人" +
					"提供复印件，或由窗口人员核验后自行复印留存。\n" +
					"2、申请采伐地块实地照片（近景、远景各一张）";
		}
		String title = "林木采伐申请，需提供以下材料 ：";
		GaozhiTipDialog dialog = new GaozhiTipDialog(this, title, content);
		dialog.show();
	}

	private void getUserSign2() {
		showLoadingDialog("加载中");
		UserModel.getInstance().getUserSignNet(new ApiCallBack() {
			@Override public void onSuccessful(String result) {
				dismissLoadingDialog();
				UserSignResp resp = new Gson().fromJson(result, UserSignResp.class);
				if (resp.getCode() == 200 && !CommonUtils.isCollectionEmpty(resp.getData())) {
					//默认显示最新的签字
					showUserSign(resp.getData().get(resp.getData().size() - 1).getSignPath());
				}

			}

			@Override public void onFailed(String errorMsg) {
				// A failure is silent here; the write-name button stays visible so the user can
				// still sign.
				dismissLoadingDialog();
			}
		});
	}

	private void showName(String path) {
		// The tag holds the raw path, not the full URL; hideUserSign compares against it and
		// goXiaoePage sends it on.
		ivPersonName.setTag(path);
		String url = Utils.getPicFullPath(path);
		// Each image request carries the header type: app, and ALL caches both the source and the
		// decoded result on disk.
		GlideUrl glideUrl = new GlideUrl(url,
				new LazyHeaders.Builder().addHeader("type", "app").build());
		RequestOptions myGlideOptions =
				new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(this)
				.load(glideUrl)
				.apply(myGlideOptions)
				.transition(DrawableTransitionOptions.withCrossFade())
				.into(ivPersonName);

	}

	protected void initView() {
		tvTitle.setText("告知书");
		llLeft.setVisibility(View.VISIBLE);
		tv1.loadData("加载中", "text/html; charset=utf-8", "utf-8");
		// Makes the WebView background transparent so the layout behind shows through.
		tv1.setBackgroundColor(0);
		tv1.getBackground().setAlpha(0);
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 100 matches the request code used by goQianming; the result code is not checked.
		if (data != null && requestCode == 100) {
			String path = data.getStringExtra("name_url");
			showUserSign(path);
		}
	}

	private void showUserSign(String path) {
		showName(path);
		llName.setVisibility(View.VISIBLE);
		btnWriteName.setVisibility(View.GONE);
	}

	private void hideUserSign(String path) {
		// Hides only when nothing is tagged or the deleted path equals the one shown. Deleting
		// some other signature leaves the current one in place.
		if (ivPersonName.getTag() != null && !path.equals(ivPersonName.getTag().toString())) {
			return;
		}
		ivPersonName.setTag(null);
		llName.setVisibility(View.GONE);
		btnWriteName.setVisibility(View.VISIBLE);
	}

	@OnClick({ R.id.ll_left, R.id.iv_person_name, R.id.btn_write_name, R.id.btn_next }) public void onViewClicked(
			View view) {
		switch (view.getId()) {
			case R.id.ll_left:
				// Finishes, then posts the event so listeners can close their pages too.
				finish();
				closeXiaoePage();
				break;
			case R.id.btn_write_name:
			// The button and the signature image both open the signature chooser.
			case R.id.iv_person_name:
				getUserSign();
				break;
			case R.id.btn_next:
				goXiaoePage();
				break;
		}
	}

	private void getUserSign() {
		showLoadingDialog("加载中");
		UserModel.getInstance().getUserSignNet(new ApiCallBack() {
			@Override public void onSuccessful(String result) {
				dismissLoadingDialog();
				UserSignResp resp = new Gson().fromJson(result, UserSignResp.class);
				// Saved signatures open the chooser; none, or a non-200 code, goes straight to
				// drawing a new one.
				if (resp.getCode() == 200 && !CommonUtils.isCollectionEmpty(resp.getData())) {
					//有签名
					showQianmingDialog(resp.getData());
				} else {
					//去添加、绘制签名
					goQianming();
				}

			}

			@Override public void onFailed(String errorMsg) {
				dismissLoadingDialog();
				ToastUtil.showShort(errorMsg);

			}
		});
	}

	private void goQianming() {
		Intent intent = new Intent(this, WriteNameActivity.class);
		startActivityForResult(intent, 100);
	}

	private void showQianmingDialog(List<UserSignBean> list) {
		// Clears any earlier selection so the dialog opens with nothing checked.
		for (UserSignBean bean : list) {
			bean.setCheck(false);
		}

		// Callbacks in order: a picked path is shown, add opens the drawing screen, a delete
		// request asks for confirmation, and a deleted path is hidden if it is the one on screen.
		qianmingDialog = new QianmingDialog(this, list, new ObjectCallBack4() {
			@Override public void editContentCallBack(Object content) {
				showUserSign((String) content);
			}

			@Override public void editContentCallBack2(Object content) {
				goQianming();
			}

			@Override public void editContentCallBack3(Object content) {
				deleteTip((UserSignBean) content);
			}

			@Override public void editContentCallBack4(Object content) {
				String path = (String) content;
				hideUserSign(path);
			}
		});

		qianmingDialog.show();

	}

	private void deleteTip(UserSignBean li) {
		// Both buttons close the confirmation and reopen the signature dialog; only the confirm
		// button deletes.
		DialogUtil.createDefaultDialog(this, "提示", "确定删除签名？", "确定", dialog -> {
			dialog.dismiss();
			qianmingDialog.deleteNet(li);
			qianmingDialog.show();
		}, "取消", dialog -> {
			//取消删除
			dialog.dismiss();
			qianmingDialog.show();
		});
	}


	private void goXiaoePage() {
		//判断签名
		if (llName.getVisibility() == View.GONE) {
			ToastUtil.showShort("签名不能为空");
			return;
		}
		Intent intent = new Intent(this, CommonInfoActivity.class);
		intent.putExtra("notificationSign", ivPersonName.getTag().toString().trim());
		startActivity(intent);
	}

	@Override public void onBackPressed() {
		super.onBackPressed();

		// The back key posts the same event as the back arrow.
		closeXiaoePage();
	}

	/**
	 * 关闭小e页
	 */
	private void closeXiaoePage() {
		EventBus.getDefault().post(new GaozhiFinishEvent());
	}
}
