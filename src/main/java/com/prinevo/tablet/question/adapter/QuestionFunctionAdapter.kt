/*
 * Fills each function tile with its description and icon and decides whether the tile is shown.
 * Only the tile described as 答题报告 depends on settings. Those settings are the
 * ListSystemInstallModel JSON stored in SPUtils under listSystemInstallModel, and the entry with
 * the same name sets the tile to visible or gone.
 */
package com.prinevo.tablet.question.adapter

import android.content.Context
import android.view.View
import com.hjq.gson.factory.GsonFactory
import com.lwkandroid.rcvadapter.RcvSingleAdapter
import com.lwkandroid.rcvadapter.holder.RcvHolder
import com.prinevo.tablet.common.model.ListSystemInstallModel
import com.prinevo.tablet.question.R
import com.prinevo.tablet.question.bean.QuestionFunctionBean
import com.zjy.xbase.utils.SPUtils

class QuestionFunctionAdapter(
    context: Context,
    data: List<QuestionFunctionBean>
) : RcvSingleAdapter<QuestionFunctionBean>(context, R.layout.item_question_function, data) {

    override fun onBindView(holder: RcvHolder, itemData: QuestionFunctionBean, position: Int) {
        holder.setTvText(R.id.tvFunDes, itemData.des)
        holder.setImgResource(R.id.ivFunIcon, itemData.resId)
        if (itemData.des == "答题报告"){
            val listModel=SPUtils.getInstance().getString("listSystemInstallModel")
            // The stored JSON is parsed on every bind of this row; before the settings arrive there
            // is none, and the entry keeps its visibility.
            val model: ListSystemInstallModel? = GsonFactory.getSingletonGson().fromJson(listModel, ListSystemInstallModel::class.java)
            val dataList = model?.data.orEmpty()
            // Each setting with this tile's name is applied in turn, so with duplicates the last
            // one wins; isShow of 1 shows the tile and any other value hides it.
            for (setting in dataList) {
                if (itemData.des == setting.name){
                    if (setting.isShow==1){
                        holder.setVisibility(R.id.llLayout,View.VISIBLE)
                    }else{
                        holder.setVisibility(R.id.llLayout,View.GONE)
                    }
                }
            }
        }else{
            // Other tiles are forced visible, so a reused row that was hidden as the report tile
            // shows again.
            holder.setVisibility(R.id.llLayout,View.VISIBLE)
        }


    }
}
