/*
 * Holds one practice's questions as the server sends them. A question can hold units, each with
 * its own options and video, and an option holds its text and image. Every class is Serializable.
 * The observable answering fields are @Transient, so serializing keeps a question's content but
 * not what the user chose or typed. optionState takes its values from the OPTION_ constants.
 */
package com.prinevo.tablet.common.bean

import androidx.databinding.ObservableField
import com.prinevo.tablet.common.model.BaseModel
import java.io.Serializable

/**
 * Questions of one practice. The observable fields are the answering state kept on the device:
 * the chosen letters, the typed answer and whether the analysis shows.
 */
class QuestionBankModel(var data: MutableList<DoExerciseBeanModel> = mutableListOf()) : BaseModel() {

    class DoExerciseBeanModel(
        var id: String = "",
        var uid: String = "",
        var isLike: Int = 0,
        var firstId: String? = null,
        var secondId: String? = null,
        var threeId: String? = null,
        var fourId: String? = null,
        var fiveId: String? = null,
        var categoryId: String = "",
        var subId: String = "",
        var types: String = "",
        var title: String = "",
        var scores: String = "",
        var audioUrl: String = "",
        var titleImg: String = "",
        var analysis: String = "",
        var analysisimg: String = "",
        var qaCorrect: String = "",
        var correct: String = "",
        var answer: MutableList<Answer> = mutableListOf(),
        var unitList: MutableList<Unit> = mutableListOf(),
        var videoInfo: VideoInfo? = null,
    ) : Serializable {
        /**
         * Every new instance starts with no chosen letters, no typed answer and the analysis
         * hidden.
         */
        @Transient val newMyAnswer = ObservableField("")
        @Transient val newMyQaAnswer = ObservableField("")
        @Transient val isShowAnalysis = ObservableField(false)
    }

    /**
     * Inside QuestionBankModel, the name Unit means this class, so code here that needs Kotlin's
     * Unit must write kotlin.Unit.
     */
    class Unit(
        var id: String = "",
        var types: String = "",
        var title: String = "",
        var scores: String = "",
        var audioUrl: String = "",
        var titleImg: String = "",
        var analysis: String = "",
        var analysisimg: String = "",
        var qaCorrect: String = "",
        var correct: String = "",
        var unitAnswer: MutableList<Answer> = mutableListOf(),
        var videoInfo: VideoInfo? = null,
    ) : Serializable {
        /**
         * A unit keeps its own answering state, apart from the question that holds it.
         */
        @Transient val newMyAnswer = ObservableField("")
        @Transient val newMyQaAnswer = ObservableField("")
        @Transient val isShowAnalysis = ObservableField(false)
    }

    /**
     * One option. optionState is what its row shows: one of the OPTION_ constants.
     */
    class Answer(var isSelected: Boolean = false, var answers: String = "", var titleImg: String = "") : Serializable {
        /**
         * Every option starts as OPTION_NORMAL, whatever isSelected holds.
         */
        @Transient val optionState = ObservableField(OPTION_NORMAL)
    }

    class VideoInfo(var hwassetId: String = "", var hwSize: String = "", var hwDuration: String = "", var questionId: String = "") : Serializable

    /**
     * These are the only values optionState is given here. They run from 0 (not chosen) through 1
     * (chosen) to 2 and 3 (marked right or wrong).
     */
    companion object {
        const val OPTION_NORMAL = 0
        const val OPTION_SELECTED = 1
        const val OPTION_RIGHT = 2
        const val OPTION_WRONG = 3
    }
}
