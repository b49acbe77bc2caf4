/*
 * A singleton that shows and hides a loading dialog from its own background thread with a Looper,
 * shows error text on the main thread, and maps form field type strings to InputTypeEnum codes.
 * The first showLoadingDialog call starts the thread and waits on a latch until workHandler
 * exists. It then posts a show message that carries the hint in a Bundle and the Context in obj.
 * sendDismissDialog posts a dismiss message to the same handler. That handler calls
 * showLoadingDialogUIThread or dismissLoadingDialog, so dialogLoading is created and dismissed on
 * the worker thread.
 */
package com.lorvotro.gxlinmu.utils

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.lorvotro.gxlinmu.forms.enums.InputTypeEnum
import com.lorvotro.gxlinmu.modle.DynamicFormItemBean
import com.lorvotro.gxlinmu.view.CommonLoadingDialog
import com.ninetripods.sydialoglib.IDialog
import java.util.concurrent.CountDownLatch

/**
 * 数据采集
 */
class DataCollectionTableManager private constructor() {
    private  val TOAST_WHAT = 1
    internal  val DISMISS_DIALOG_WHAT = 2
    internal  val SHOW_DIALOG_WHAT = 3
    /**
     * The worker thread writes this and callers on other threads read it. It stays null until the
     * first showLoadingDialog, so dismiss requests sent before then are dropped.
     */
    @Volatile
    private var workHandler: Handler? = null
    companion object {
        @JvmStatic
        val instance: DataCollectionTableManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DataCollectionTableManager()
        }
    }

    private var dialogLoading: CommonLoadingDialog? = null
    private var childThread: Thread? = null
    var isEncryption = true
    /**
     * Only TOAST_WHAT is handled, with the text under the Bundle key "content". A null obj gives a
     * long toast, and otherwise obj is cast to Context for a modal tip dialog.
     */
    var uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            if (what == TOAST_WHAT) {  //报错弹窗
                val message = msg.data.getString("content")
                if (msg.obj == null) {
                    ToastUtil.showLong(message)
                } else {
                    tipDialog(msg.obj as Context, message)
                }
            }
        }
    }



    fun sendDismissDialog(){
        if(workHandler==null)return
        val message:Message = Message.obtain()
        message.what = DISMISS_DIALOG_WHAT
        workHandler!!.sendMessage(message)
    }

    fun showLoadingDialog(hint: String, context: Context?) {
        // Only the first call builds the thread, and later calls reuse the existing workHandler.
        if (childThread == null) {
            val handlerReady = CountDownLatch(1)
            childThread = Thread(object : Runnable {
                override fun run() {
                    // A freshly started Thread has no Looper, so one is prepared here before a
                    // Handler can be bound to it.
                    if (Looper.myLooper() == null) {
                        Looper.prepare()
                    }
                    workHandler =
                        object : Handler(Looper.myLooper()!!) { //记得写个Looper.myLooper()，不然会在Handler上提示null
                            override fun handleMessage(msg: Message) {
                                super.handleMessage(msg)
                                if (msg.what == SHOW_DIALOG_WHAT) {
                                    showLoadingDialogUIThread(
                                        msg.data.getString("hint"),
                                        msg.obj as Context
                                    ) //msg的话，需要封装成实体类之类的东西才能传比较好，传单个内容貌似有点悬
                                } else if (msg.what == DISMISS_DIALOG_WHAT) {
                                    dismissLoadingDialog()
                                }
                            }
                        }
                    // The count is released only after workHandler is assigned, so the waiting
                    // caller sees it non-null. It must come before loop(), which never returns
                    // while the looper runs.
                    handlerReady.countDown()
                    Looper.loop()
                }
            })
            childThread!!.start()
            // 等待工作线程创建好workHandler后发送
            handlerReady.await()
            sendShowDialog(hint, context)
        } else {
            sendShowDialog(hint, context)
        }
    }

    private fun sendShowDialog(hint: String?, context: Context?){
        if(workHandler==null)return
        val message: Message = Message.obtain()
        message.obj = context
        message.what = SHOW_DIALOG_WHAT
        val b = Bundle()
        b.putString("hint", hint)
        message.data = b
        workHandler!!.sendMessage(message)
    }


    /** 在工作线程中显示loadingDialog
     *
     */
    internal fun showLoadingDialogUIThread(hint: String?, context: Context?) {
        // Any previous dialog is dismissed first, and each call then replaces dialogLoading with a
        // new CommonLoadingDialog.
        dismissLoadingDialog()
        dialogLoading = CommonLoadingDialog(context)
        if (dialogLoading!!.isShowing) {
            dialogLoading!!.dismiss()
        }
        dialogLoading!!.setCancelable(false)
        dialogLoading!!.setCanceledOnTouchOutside(false)
        dialogLoading!!.show(hint)
    }

    fun dismissLoadingDialog() {
        if (dialogLoading != null && dialogLoading!!.isShowing) {
            val activity = dialogLoading!!.ownerActivity //防止因activity销毁后调用dismiss造成的内存泄漏
            // If ownerActivity is null or finishing, dismiss is skipped and the dialog stays
            // shown.
            if (activity != null && !activity.isFinishing) {
                dialogLoading!!.dismiss()
            }
        }
    }

    fun getMenuFullName(formModel: DynamicFormItemBean): String {
        return ""
    }
    fun sendToast(content: String, taskId: String, context: Context?) {

    }

    /**
     * Writes the parsed integer code back onto the bean. getType returns the same code for any
     * string without a bean.
     */
    fun setZdTypeInt(itemBean: DynamicFormItemBean) {
        itemBean.zdTypeInt = InputTypeEnum.parse(itemBean.zdType).type
    }

    fun getType(type: String?):Int{
        return  InputTypeEnum.parse(type).type
    }


    /**
     * Shows a dialog with the title "提示" and a single "确定" button that dismisses it. The second
     * button gets an empty label and no listener.
     */
    private fun tipDialog(context: Context?, content: String?) {
        DialogUtil.createDefaultDialog(context,
            "提示",
            content,
            "确定",
            IDialog.OnClickListener { obj: IDialog -> obj.dismiss() },
            "",
            null
        )
    }


}
