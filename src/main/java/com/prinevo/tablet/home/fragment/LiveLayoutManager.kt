package com.prinevo.tablet.home.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The upcoming lives in one horizontal row; the home snaps it to whole cards.
 */
class LiveLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false)
