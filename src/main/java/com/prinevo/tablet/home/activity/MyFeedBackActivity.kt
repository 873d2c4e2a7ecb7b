/*
 * Lists the user's feedback entries, shows an entry's conversation inline when it is tapped, and
 * sends new feedback from the input box. Two view model LiveData streams drive the screen. The
 * opinion list replaces `opinions`, and each reply result is stored in `replies` under its entry
 * id. Both observers redraw the whole list. The list load starts last, once the adapter and
 * observers exist.
 */
package com.prinevo.tablet.home.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.toast.ToastUtils
import com.prinevo.tablet.common.model.ListUserOpinionModel
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.home.R
import com.prinevo.tablet.home.viewmodel.MyFeedBackVM
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.ThreadUtils

/**
 * 我的反馈: the user's feedback, newest first; a tap shows its replies, and the box below sends a
 * new one.
 */
@Route(path = ARouterConst.MY_FEEDBACK_ACTIVITY_URL)
class MyFeedBackActivity : AppCompatActivity() {
    private val vm by lazy { ViewModelProvider(this)[MyFeedBackVM::class.java] }
    /**
     * A getter, so each request reads the token stored at that moment.
     */
    private val token get() = SPUtils.getInstance().getString("TOKEN_KEY")
    /**
     * Copy of the latest opinion list; the inline adapter reads rows from it.
     */
    private val opinions = mutableListOf<ListUserOpinionModel.Data>()
    /**
     * Conversation text by entry id. A list reload keeps it, so a reloaded entry still shows the
     * replies already fetched.
     */
    private val replies = mutableMapOf<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_feedback)
        findViewById<TitleBar>(R.id.titleBar).apply {
            setTitle("我的反馈")
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    finish()
                }
            })
        }
        val list = findViewById<RecyclerView>(R.id.rvFeedBack)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(40, 32, 40, 32) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val opinion = opinions[position]
                // An unReadCount of 2, for example, adds （2条新回复）; zero or less adds nothing.
                val unread = if (opinion.unReadCount > 0) "（${opinion.unReadCount}条新回复）" else ""
                (holder.itemView as TextView).text = "${opinion.content}$unread\n${opinion.createTime}" +
                        (replies[opinion.id]?.let { "\n$it" } ?: "")
                // The result comes back through the replyList observer below, not here.
                holder.itemView.setOnClickListener { vm.replyList(opinion.id) }
            }

            override fun getItemCount() = opinions.size
        }
        vm.listUserOpinionModel.observe(this) {
            opinions.clear()
            opinions.addAll(it.data)
            list.adapter?.notifyDataSetChanged()
        }
        vm.replyList.observe(this) { (id, model) ->
            replies[id] = if (model.data.isEmpty()) "暂无回复" else
                model.data.joinToString("\n") { (if (it.isReply == 1) "回复：" else "我：") + it.content }
            // Only the local copy is set to 0, so the unread note disappears once the replies are
            // opened.
            opinions.find { it.id == id }?.unReadCount = 0
            list.adapter?.notifyDataSetChanged()
        }
        val input = findViewById<EditText>(R.id.etContent)
        findViewById<TextView>(R.id.mbSend).setOnClickListener {
            // The callback clears the box and shows 提交成功, both on the UI thread.
            vm.saveOpinion(token, input.text.toString()) {
                ThreadUtils.runOnUiThread {
                    input.setText("")
                    ToastUtils.show("提交成功")
                }
            }
        }
        vm.listUserOpinion(token)
    }
}
