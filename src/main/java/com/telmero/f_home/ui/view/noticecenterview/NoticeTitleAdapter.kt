package com.telmero.f_home.ui.view.noticecenterview

import com.telmero.f_home.ui.view.twolevelapplistview.TwoLevelAppTitleAdapter

/** The notice tabs page their fragments with titles exactly as the two-level app tabs do. */
typealias NoticeTitleAdapter = TwoLevelAppTitleAdapter
