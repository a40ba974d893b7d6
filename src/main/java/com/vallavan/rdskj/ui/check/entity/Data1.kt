/*
 * Holds one check task's state codes, dates, counts and names for a list row; the adapter also
 * writes keepCheckShow back while binding.
 */
package com.vallavan.rdskj.ui.check.entity

class Data1 {
    var taskState: String? = null
    var state: String? = null
    var userBatchState: String? = null
    var seq: Int? = null
    var isMajor: Int? = null
    var beginDate: String? = null
    var taskNum: String? = null
    var waitingNum: String? = null
    var majorUserName: String? = null
    var minorUserName: String? = null
    var keepCheckShow: Boolean = false
}
