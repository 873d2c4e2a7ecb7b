/*
 * Loads a question bank category tree up to five levels deep, from either the ranked question
 * endpoints or the practice record endpoints, through the shared client. Level-one calls key on
 * course type and subclass, while levels two to five each take a parent id. Single-level loads
 * copy the response into a caller-supplied state bean and publish it through
 * questionsItemRankState, with Success or Error followed by Complete. The two update methods
 * instead walk a chain of ids level by level and publish one combined result through
 * questionsItemRankByTypeUpdateState.
 */
package com.prinevo.tablet.question.viewmodel

import com.kunminx.architecture.domain.message.MutableResult
import com.prinevo.tablet.common.ext.request
import com.prinevo.tablet.common.model.QuestionsItemRankByTypeFirstModel
import com.prinevo.tablet.common.net.RequestState
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.prinevo.tablet.question.bean.QuestionsItemRankByTypeStateBean
import com.prinevo.tablet.question.bean.QuestionsItemRankByTypeUpdateBean
import com.prinevo.tablet.question.bean.RankByTypeBean
import com.prinevo.tablet.question.bean.TreeItemBean
import kotlinx.coroutines.Job

class NewShowQuestionFragmentVM : BaseVM() {
    var recordIdsMap: Map<String, String>? = null
    /**
     * All four single-level loaders share this state, so an observer sees whichever load reported
     * last. The Success payload is the same bean instance the caller passed in.
     */
    var questionsItemRankState = MutableResult<RequestState<QuestionsItemRankByTypeStateBean>>()
    var questionDatas: MutableList<TreeItemBean<RankByTypeBean>> = mutableListOf()

    /**
     * Only getUpdateData and getUpdateRecordData write here, and they post only Success: no
     * Loading, Error or Complete.
     */
    var questionsItemRankByTypeUpdateState =
        MutableResult<RequestState<QuestionsItemRankByTypeUpdateBean>>()


    /**
     * 题库提交获取数据填充树内容  获取字符串数据id
     */

    fun questionsItemRankByTypeFirst(
        bean: QuestionsItemRankByTypeStateBean,
        token: String, types: Int, courseTypeName: String, courseTypeSubclassName: String
    ) = request(
        { client.questionsItemRankByTypeFirst(token, types, courseTypeName, courseTypeSubclassName) },
        {
            // The caller's bean is changed in place rather than copied, so any other holder of
            // that instance sees the new status, message and data too.
            bean.status = it.status
            bean.message = it.message
            bean.resultData = it.data
            questionsItemRankState.value = RequestState.Success(bean)
        },
        {
            questionsItemRankState.value = RequestState.Error(it)
        },
        {
            // Complete carries no data, so observers must take the result from the Success or
            // Error state.
            questionsItemRankState.value = RequestState.Complete
        })

    fun questionsItemRankByTypeSecondToFive(
        level: Int,
        bean: QuestionsItemRankByTypeStateBean,
        token: String, types: Int, id: String
    ): Job {
        // Unlike the level-one loaders, these post Loading before the request starts.
        questionsItemRankState.value = RequestState.Loading
        return request(
            {
                // The endpoint is picked by depth. Levels 3, 4 and 5 map to their own calls, and
                // every other value, including 2, falls through to the second-level call. For
                // example, level 4 with id X calls questionsItemRankByTypeFour(token, types, X).
                when (level) {
                    3 -> {
                        client.questionsItemRankByTypeThree(token, types, id)
                    }

                    4 -> {
                        client.questionsItemRankByTypeFour(
                            token,
                            types,
                            id
                        )
                    }

                    5 -> {
                        client.questionsItemRankByTypeFive(
                            token,
                            types,
                            id
                        )
                    }

                    else -> {
                        client.questionsItemRankByTypeSecond(
                            token,
                            types,
                            id
                        )
                    }
                }
            },
            {
                bean.status = it.status
                bean.message = it.message
                bean.resultData = it.data
                questionsItemRankState.value = RequestState.Success(bean)
            },
            {
                questionsItemRankState.value = RequestState.Error(it)
            },
            {
                questionsItemRankState.value = RequestState.Complete
            }
        )
    }

    /**
     * Rebuilds every level named in idMap in one request, where each level is fetched with the id
     * stored for the level above it. For {firstId=A, secondId=B, threeId=C}, it calls First by
     * names, Second with A and Three with B, then yields three lists. The deepest id, C, is
     * returned inside idMap but is not used as a parent.
     */
    fun getUpdateData(
        token: String,
        types: Int,
        courseTypeName: String,
        courseTypeSubclassName: String,
        idMap: Map<String, String>
    ) = request(
        {
            // A linked map keeps insertion order, so entries always come out from firstId through
            // fiveId, whatever order idMap uses.
            val dataMap = linkedMapOf<String, MutableList<QuestionsItemRankByTypeFirstModel.CommonRankByTypeExerciseModel>>()
            if (idMap.containsKey("firstId")) {
                val bean = client.questionsItemRankByTypeFirst(token, types, courseTypeName, courseTypeSubclassName)
                dataMap["firstId"] = bean.data
            }
            if (idMap.containsKey("secondId")) {
                val bean = client.questionsItemRankByTypeSecond(token, types, idMap["firstId"].toString())
                dataMap["secondId"] = bean.data
            }
            if (idMap.containsKey("threeId")) {
                val bean = client.questionsItemRankByTypeThree(token, types, idMap["secondId"].toString())
                dataMap["threeId"] = bean.data
            }
            if (idMap.containsKey("fourId")) {
                val bean = client.questionsItemRankByTypeFour(token, types, idMap["threeId"].toString())
                dataMap["fourId"] = bean.data
            }
            if (idMap.containsKey("fiveId")) {
                val bean = client.questionsItemRankByTypeFive(token, types, idMap["fourId"].toString())
                dataMap["fiveId"] = bean.data
            }

            // Pairs the original idMap with the fetched lists under the same keys, so each list
            // can be matched to the id chosen at that level.
            QuestionsItemRankByTypeUpdateBean(
                idMap,
                dataMap
            )
        }, {
            questionsItemRankByTypeUpdateState.value = RequestState.Success(it)
        })

//题库记录数据
    fun questionsRecordFirst(
        bean: QuestionsItemRankByTypeStateBean,
        token: String,
        types: Int,
        courseTypeId: String,
        courseTypeSubclassId: String
    ) = request({ client.questionsRecordItemFirst(token, courseTypeId, courseTypeSubclassId) },
        {
            bean.status = it.status
            bean.message = it.message
            // Record responses also carry a count, which is copied here. The ranked loaders above
            // leave bean.count untouched.
            bean.count = it.count
            bean.resultData = it.data
            questionsItemRankState.value = RequestState.Success(bean)
        },
        {
            questionsItemRankState.value = RequestState.Error(it)
        },
        {
            questionsItemRankState.value = RequestState.Complete
        })

    fun questionsRecordSecondToFive(
        level: Int,
        bean: QuestionsItemRankByTypeStateBean,
        token: String,
        types: Int,
        id: String
    ): Job {
        // As with the ranked version, Loading is posted before the request. The level-one record
        // loader does not post it.
        questionsItemRankState.value = RequestState.Loading
        return request({
            // Uses the same depth mapping as questionsItemRankByTypeSecondToFive, but the record
            // endpoints take only the token and parent id. For example, level 2 with id Y calls
            // questionsRecordItemSecond(token, Y).
            when (level) {
                3 -> {
                    client.questionsRecordItemThird(token, id)
                }

                4 -> {
                    client.questionsRecordItemFour(
                        token,
                        id
                    )
                }

                5 -> {
                    client.questionsRecordItemFive(
                        token,
                        id
                    )
                }

                else -> {
                    client.questionsRecordItemSecond(
                        token,
                        id
                    )
                }
            }
        }, {
            bean.status = it.status
            bean.message = it.message
            bean.count = it.count
            bean.resultData = it.data
            questionsItemRankState.value = RequestState.Success(bean)
        }, {
            questionsItemRankState.value = RequestState.Error(it)
        }, {
            questionsItemRankState.value = RequestState.Complete
        })
    }

    /**
     * Mirrors getUpdateData against the record endpoints. Level one keys on courseTypeId and
     * courseTypeSubclassId instead of names, and no count is collected for any level.
     */
    fun getUpdateRecordData(
        token: String,
        types: Int,
        courseTypeId: String,
        courseTypeSubclassId: String,
        idMap: Map<String, String>
    ) = request(
        {
            val dataMap = linkedMapOf<String, MutableList<QuestionsItemRankByTypeFirstModel.CommonRankByTypeExerciseModel>>()
            if (idMap.containsKey("firstId")) {
                val bean = client.questionsRecordItemFirst(token, courseTypeId, courseTypeSubclassId)
                dataMap["firstId"] = bean.data
            }
            if (idMap.containsKey("secondId")) {
                // As in getUpdateData, each deeper level uses the id stored one key above it:
                // secondId data comes from firstId, threeId data from secondId, and so on.
                val bean = client.questionsRecordItemSecond(token, idMap["firstId"].toString())
                dataMap["secondId"] = bean.data
            }
            if (idMap.containsKey("threeId")) {
                val bean = client.questionsRecordItemThird(token, idMap["secondId"].toString())
                dataMap["threeId"] = bean.data
            }
            if (idMap.containsKey("fourId")) {
                val bean = client.questionsRecordItemFour(token, idMap["threeId"].toString())
                dataMap["fourId"] = bean.data
            }
            if (idMap.containsKey("fiveId")) {
                val bean = client.questionsRecordItemFive(token, idMap["fourId"].toString())
                dataMap["fiveId"] = bean.data
            }

            QuestionsItemRankByTypeUpdateBean(
                idMap,
                dataMap
            )
        }, {
            // The combined bean goes to the same update state as getUpdateData, so an observer
            // cannot tell from the payload type whether record or ranked data arrived.
            questionsItemRankByTypeUpdateState.value = RequestState.Success(it)
        })

}
