package com.bellevia.jingyu.mvp.view;

import com.bellevia.jingyu.mvp.BaseView;
import com.bellevia.jingyu.network.response.GetTaskListResponse;
import com.bellevia.jingyu.network.response.SignResponse;

/**
 * showTasks takes the inner Data, as TaskListObserver passes it, while showSignResult takes the
 * whole SignResponse.
 */
public interface TaskView extends BaseView {

    /**
     * show task list
     * @param data data
     */
    void showTasks(GetTaskListResponse.Data data);

    /**
     * show network error page
     */
    void showNetworkErrorPage();

    /**
     * show sign failed toast
     */
    void showSignFailed();

    /**
     * show task list failed view
     */
    void showTaskListFailed();

    /**
     * show sign result toast
     * @param data results
     */
    void showSignResult(SignResponse data);

    /**
     * show the next banner
     * @param tick the timer's tick
     */
    void showNextBanner(int tick);

}
