/*
 * Lists the contracts of the classes the user bought and opens one in a web page when tapped.
 * initFinished requests the list with the token. The observer replaces the shared contracts list,
 * redraws the RecyclerView and toggles the empty text. Each row is a plain padded TextView, and a
 * tap builds a URL from the contract id, the company id and the token.
 */
package com.prinevo.tablet.mine.fragment

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.prinevo.tablet.common.activity.WebViewActivity
import com.prinevo.tablet.common.fragment.XFragment
import com.prinevo.tablet.common.model.ListClassByContractModel
import com.prinevo.tablet.common.utils.ARouterConst
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.URLConstUtil
import com.prinevo.tablet.mine.databinding.FragmentContractBinding
import com.prinevo.tablet.mine.viewmodel.ContractVM
import com.zjy.xbase.utils.ActivityUtils

/**
 * @desc 电子合同：已购班级的合同，点击打开合同页（未签署的打开签署页）
 */
@Route(path = ARouterConst.CONTRACT_FRAGMENT_FRAGMENT_URL)
class ContractFragment : XFragment<FragmentContractBinding>() {

    private val contractVM by lazy { getViewModel(this, ContractVM::class.java) }
    /**
     * Shared by the adapter and the observer; the adapter reads it on every bind.
     */
    private val contracts = mutableListOf<ListClassByContractModel.Data>()

    override fun initData() {
        binding.rvContract.layoutManager = LinearLayoutManager(requireContext())
        binding.rvContract.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(40, 32, 40, 32) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val contract = contracts[position]
                (holder.itemView as TextView).text = "${contract.className}（${if (contract.isRead != 0) "待签署" else "已签署"}）"
                holder.itemView.setOnClickListener { openContract(contract) }
            }

            override fun getItemCount() = contracts.size
        }
    }

    private fun openContract(contract: ListClassByContractModel.Data) {
        // The same test picks the page: isRead 1 opens the signing page, 0 the plain contract
        // page.
        val page = if (contract.isRead != 0) URLConstUtil.CONTRACT_UN_SIGN_BASE_URL else URLConstUtil.CONTRACT_BASE_URL
        ActivityUtils.startActivity(
            WebViewActivity.createIntent(requireContext(), "$page?id=${contract.id}&companyId=${AppUtil.initDataBean.companyId}&token=$token")
        )
    }

    override fun initObserver() {
        contractVM.listClassByContractModel.observe(this) {
            contracts.clear()
            contracts.addAll(it.data)
            // The whole list is replaced, so a full refresh is used.
            binding.rvContract.adapter?.notifyDataSetChanged()
            binding.tvEmpty.isVisible = contracts.isEmpty()
        }
    }

    override fun setListener() {
    }

    override fun initFinished() {
        contractVM.listClassByContract(token)
    }
}
