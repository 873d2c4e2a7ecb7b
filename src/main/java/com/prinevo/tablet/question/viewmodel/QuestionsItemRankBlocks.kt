/*
 * Builds the suspend lambdas that run the home screen's banner and question-tree requests, and the
 * callbacks that copy an answer into the page's state. A block only captures its arguments, so no
 * request is sent until the caller invokes the lambda. The first level is queried with a parameter
 * map, and levels 2 to 5 with a token and a parent id, routed through children. Both success
 * callbacks write into the same QuestionsItemRankStateBean and post it to
 * vm.questionsItemRankState. getUpdateDataBlock walks the tree downward along idMap, one request
 * after another.
 */
package com.prinevo.tablet.question.viewmodel

import com.prinevo.tablet.common.model.ListBankBannerModel
import com.prinevo.tablet.common.model.QuestionsItemRankFirstModel
import com.prinevo.tablet.common.model.QuestionsItemRankSecondToFiveModel
import com.prinevo.tablet.common.net.RequestState
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.question.bean.QuestionsItemRankStateBean
import com.prinevo.tablet.question.bean.QuestionsItemRankUpdateBean
import kotlinx.coroutines.CoroutineScope

/*
 * The new home's requests, as blocks for NewQuestionVM's request helpers, and their success
 * handlers.
 */

private val client get() = BaseVM.client

/**
 * Keys of idMap and of the update bean's dataMap, in level order. The index is one less than the
 * level number that children takes, so "firstId" is level 1 and "fiveId" is level 5.
 */
private val levelKeys = listOf("firstId", "secondId", "threeId", "fourId", "fiveId")

fun listBankBannerBlock(userId: String, type: String, companyId: String): suspend () -> ListBankBannerModel =
    { client.listBankBanner(userId, type, companyId) }

/**
 * The five values travel as one query map from firstLevelQuery; the request is made each time the
 * returned lambda is invoked.
 */
fun questionsItemRankFirstBlock(
    courseTypeName: String, courseTypeId: String, courseTypeSubclassName: String,
    courseTypeSubclassId: String, token: String
): suspend CoroutineScope.() -> QuestionsItemRankFirstModel =
    { client.questionsItemRankFirst(firstLevelQuery(courseTypeName, courseTypeId, courseTypeSubclassName, courseTypeSubclassId, token)) }

/** The first level fills the state bean and is posted as a success. */
fun questionsItemRankFirstSuccess(bean: QuestionsItemRankStateBean, vm: NewQuestionVM): (QuestionsItemRankFirstModel) -> Unit = {
    bean.status = it.status
    bean.message = it.message
    bean.resultData = it.data
    vm.questionsItemRankState.value = RequestState.Success(bean)
}

/** level is the one asked for, 2 to 5; id is the node one level above it. */
fun questionsItemRankSecondToFiveBlock(level: Int, token: String, id: String): suspend CoroutineScope.() -> QuestionsItemRankSecondToFiveModel =
    { children(level, token, id) }

/**
 * Same copy as the first-level callback: both overwrite status, message and resultData of the
 * shared bean, so the posted state carries whichever level answered last.
 */
fun questionsItemRankSecondToFiveSuccess(bean: QuestionsItemRankStateBean, vm: NewQuestionVM): (QuestionsItemRankSecondToFiveModel) -> Unit = {
    bean.status = it.status
    bean.message = it.message
    bean.resultData = it.data
    vm.questionsItemRankState.value = RequestState.Success(bean)
}

/**
 * The levels along a practised path: the first level, then the children of each id in idMap, each
 * under the key of its level.
 */
fun getUpdateDataBlock(
    idMap: Map<String, String>, courseTypeName: String, courseTypeId: String,
    courseTypeSubclassName: String, courseTypeSubclassId: String, token: String
): suspend CoroutineScope.() -> QuestionsItemRankUpdateBean = {
    val bean = QuestionsItemRankUpdateBean(idMap)
    bean.dataMap[levelKeys[0]] = client.questionsItemRankFirst(
        firstLevelQuery(courseTypeName, courseTypeId, courseTypeSubclassName, courseTypeSubclassId, token)
    ).data
    for (level in 1 until levelKeys.size) {
        // Stops at the first level whose parent id is missing. Example: with idMap {firstId=f1,
        // secondId=f1a}, index 1 fetches the children of f1 under "secondId" and index 2 fetches
        // the children of f1a under "threeId". Index 3 finds no "threeId" and breaks, leaving
        // three entries in dataMap. A failing call throws out of the block, and no bean is
        // returned.
        val parentId = idMap[levelKeys[level - 1]] ?: break
        // level + 1 turns the zero-based loop index into the level number children expects; index
        // 1 asks for level 2.
        bean.dataMap[levelKeys[level]] = children(level + 1, token, parentId).data
    }
    bean
}

/**
 * Keys are the parameter names of the first-level request; the token is sent inside the map rather
 * than as a separate argument.
 */
private fun firstLevelQuery(
    courseTypeName: String, courseTypeId: String, courseTypeSubclassName: String,
    courseTypeSubclassId: String, token: String
): Map<String, Any> = mapOf(
    "courseTypeName" to courseTypeName, "courseTypeId" to courseTypeId,
    "courseTypeSubclassName" to courseTypeSubclassName, "courseTypeSubclassId" to courseTypeSubclassId, "token" to token
)

/**
 * Levels 2, 3 and 4 each have their own endpoint; any other value, including 5 or a number out of
 * range, goes to the fifth-level call.
 */
private suspend fun children(level: Int, token: String, id: String): QuestionsItemRankSecondToFiveModel = when (level) {
    2 -> client.questionsItemRankSecond(token, id)
    3 -> client.questionsItemRankThree(token, id)
    4 -> client.questionsItemRankFour(token, id)
    else -> client.questionsItemRankFive(token, id)
}
