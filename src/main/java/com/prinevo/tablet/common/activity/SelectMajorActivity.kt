/*
 * Two linked lists for picking a specialty. Loading the big specialties fills the left list and
 * loads the small ones of the first big specialty. Tapping a big specialty loads its small ones,
 * and when they arrive the left list highlights vm.selectBig. Tapping a small specialty writes
 * both choices, ids and names, to preferences and closes the page.
 */
package com.prinevo.tablet.common.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.prinevo.tablet.common.R
import com.prinevo.tablet.common.databinding.ActivitySelectMajorBinding
import com.prinevo.tablet.common.model.CourseTypeListModel
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.viewmodel.SelectMajorVM
import com.zjy.xbase.utils.ColorUtils

/**
 * Choose the specialty the app shows: a big one on the left, then one of its small ones on the
 * right, which is stored and closes the page.
 */
class SelectMajorActivity : XActivity<ActivitySelectMajorBinding>() {
    private val vm by lazy { getViewModel(this, SelectMajorVM::class.java) }

    /**
     * constCompanyId wins unless it is empty, in which case the company id from the init data is
     * used; the value is read once, on first use.
     */
    private val companyId by lazy { AppUtil.initDataBean.constCompanyId.ifEmpty { AppUtil.initDataBean.companyId } }

    private val bigAdapter = SpecialtyAdapter(R.layout.item_big_specialty, R.id.tvBigSpecialty) { vm.getSmallSpecialties(companyId, it) }

    private val smallAdapter = SpecialtyAdapter(R.layout.item_small_specialty, R.id.tvSmallSpecialty) { small ->
        val big = vm.selectBig ?: return@SpecialtyAdapter
        sp.put("BIG_SPECIALTY_KEY", big.id)
        sp.put("BIG_SPECIALTY_NAME_KEY", big.name)
        sp.put("SMALL_SPECIALTY_KEY", small.id)
        sp.put("SMALL_SPECIALTY_NAME_KEY", small.name)
        finish()
    }

    override fun initData() {
        binding.titleBar.title = "选择专业"
        binding.rvBigSpecialty.layoutManager = LinearLayoutManager(this)
        binding.rvBigSpecialty.adapter = bigAdapter
        binding.rvSmallSpecialty.layoutManager = LinearLayoutManager(this)
        binding.rvSmallSpecialty.adapter = smallAdapter
        vm.getBigSpecialties(companyId)
    }

    override fun initObserver() {
        vm.bigSpecialties.observe(this) {
            bigAdapter.submit(it)
            // An empty list loads no small specialties and leaves the right list as it was.
            it.firstOrNull()?.let { big -> vm.getSmallSpecialties(companyId, big) }
        }
        vm.smallSpecialties.observe(this) {
            // The highlight is set only when small items arrive, so it follows whichever big
            // specialty vm.selectBig holds at that moment.
            bigAdapter.selected = vm.selectBig
            smallAdapter.submit(it)
        }
    }

    override fun setListener() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
    }

    override fun initFinished() {
    }

    private class SpecialtyAdapter(
        private val layoutId: Int,
        private val textId: Int,
        private val onClick: (CourseTypeListModel.Data) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items = listOf<CourseTypeListModel.Data>()
        /**
         * Set only on the big list here, so every small row keeps the unselected color; the setter
         * redraws all rows.
         */
        var selected: CourseTypeListModel.Data? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        fun submit(list: List<CourseTypeListModel.Data>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.findViewById<TextView>(textId).text = item.name
            holder.itemView.setBackgroundColor(
                ColorUtils.getColor(if (item == selected) R.color.major_small_specialty_bg_color else R.color.major_big_specialty_bg_color)
            )
            // A new listener is attached on each bind, capturing the item at this position.
            holder.itemView.setOnClickListener { onClick(item) }
        }

        override fun getItemCount() = items.size
    }
}
