/*
 * Each task call is a Retrofit GET of an endpoint path under the base url, with the common params
 * as headers and a Params query. ResponseMapper maps it to its data, and it runs through the
 * shared scheduler transformer. The video, share, finish and daily-reward reports go through one
 * private helper and give a VmResultString, while the list, daily-finish, box and reward calls
 * each map to their own model. Task ids go out under taskId and types under taskType.
 */
package api

import app.net.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.xingfunongtian.game.model.TaskList
import com.bravatro.xingfunongtian.remote.model.VmDailyTask
import com.bravatro.xingfunongtian.remote.model.VmResultInt
import com.bravatro.xingfunongtian.remote.model.VmResultString
import io.reactivex.Observable
import network.Params
import network.ResponseMapper
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import util.RxUtil

/**
 * Tasks: the list with each task's state (0 to do, 1 reward waiting, 2 done), the progress the
 * app reports (videos watched, shares, reads, pages finished) and the rewards claimed.
 */
object TaskApi : ApiBase() {

    @JvmSuppressWildcards
    interface TaskService {
        @GET
        fun getResult(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<VmResultString>>

        @GET
        fun getResultInt(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<VmResultInt>>

        @GET
        fun getDailyTask(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<VmDailyTask>>

        @GET
        fun getTaskList(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<TaskList>>

        @GET
        fun getGold(@Url url: String, @HeaderMap headers: Map<String, Any?>, @QueryMap queryParams: Map<String, Any?>): Observable<BaseResponse<Int>>
    }

    /**
     * Joins the path to the base url and sends the given Params; for example, watchAdVideo(3, t)
     * becomes a GET of task/video with taskId=3 and taskType=t.
     */
    private fun result(path: String, params: Params): Observable<VmResultString> = getService(TaskService::class.java)
            .getResult(buildUrl(path), CommonParams.getCommonParams(), params.params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    fun watchAdVideo(id: Int, type: String?) = result("shua-happyland/task/video", Params.instance().put("taskId", id).put("taskType", type))

    fun shareTask(id: Int) = result("shua-happyland/task/share", Params.instance().put("taskId", id))

    /**
     * Differs from watchAdVideo only in its path, task/finish instead of task/video.
     */
    fun finishTask(id: Int, type: String?) = result("shua-happyland/task/finish", Params.instance().put("taskId", id).put("taskType", type))

    /**
     * Claims a daily task's reward by its numeric id, unlike finishDailyTask, which sends a
     * taskCode string.
     */
    fun receiveDailyReward(id: Int) = result("shua-happyland/task/daily/reward", Params.instance().put("taskId", id))

    fun finishDailyTask(taskCode: String?): Observable<VmDailyTask> = getService(TaskService::class.java)
            .getDailyTask(buildUrl("shua-happyland/task/daily/finish"), CommonParams.getCommonParams(),
                    Params.instance().put("taskCode", taskCode).params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    /**
     * Sends no query values of its own, and the reply is the whole TaskList.
     */
    fun getTaskList(): Observable<TaskList> = getService(TaskService::class.java)
            .getTaskList(buildUrl("shua-happyland/task/list"), CommonParams.getCommonParams(), Params.instance().params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    /**
     * Opens the box of a box task ("2_4"); gives the gold in it.
     */
    fun getLimitBox(id: Int): Observable<Int> = getService(TaskService::class.java)
            .getGold(buildUrl("shua-happyland/task/box"), CommonParams.getCommonParams(),
                    Params.instance().put("taskId", id).params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())

    /**
     * The reward answer is a VmResultInt, whereas the other reward and report calls give a
     * VmResultString.
     */
    fun receiveTaskReward(id: Int): Observable<VmResultInt> = getService(TaskService::class.java)
            .getResultInt(buildUrl("shua-happyland/task/reward"), CommonParams.getCommonParams(),
                    Params.instance().put("taskId", id).params())
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
}
