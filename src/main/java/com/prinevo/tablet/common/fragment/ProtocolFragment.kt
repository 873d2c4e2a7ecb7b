/*
 * Fragment that inflates fragment_protocol and fills its tvDes text from a string resource chosen
 * by protocolText. The choice rests on the TYPE_KEY string argument.
 */
package com.prinevo.tablet.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.prinevo.tablet.common.R

/**
 * The privacy policy ("TYPE_YSZC") or the user agreement ("TYPE_YHXY") named by the TYPE_KEY
 * argument.
 */
class ProtocolFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_protocol, container, false).apply {
            // arguments can be null or lack TYPE_KEY; protocolText then gets null.
            findViewById<TextView>(R.id.tvDes).setText(protocolText(arguments?.getString("TYPE_KEY")))
        }

    companion object {
        /**
         * Only the exact "TYPE_YHXY" yields protocol_yhxy. Anything else, for example "TYPE_YSZC",
         * null or a typo, falls back to protocol_yszc. The resources come from the
         * com.tablet.qiantujiaoyu R class, not this module's R.
         */
        fun protocolText(type: String?): Int =
            if (type == "TYPE_YHXY") com.tablet.qiantujiaoyu.R.string.protocol_yhxy else com.tablet.qiantujiaoyu.R.string.protocol_yszc
    }
}
