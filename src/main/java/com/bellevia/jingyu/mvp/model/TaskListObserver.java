/*
 * Relays the task-list response to an ObjectListener. A success passes only the data part, a
 * server failure passes the checkException result, and a stream error passes the Throwable.
 */
package com.bellevia.jingyu.mvp.model;

import com.bellevia.jingyu.mvp.model.listener.ObjectListener;
import com.bellevia.jingyu.mvp.model.listener.UserErrorException;
import com.bellevia.jingyu.network.response.GetTaskListResponse;

import io.reactivex.subscribers.DisposableSubscriber;

class TaskListObserver extends DisposableSubscriber<GetTaskListResponse> {
  final TaskModel owner;
  final ObjectListener listener;

  TaskListObserver(TaskModel owner, ObjectListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  public void onNext(final GetTaskListResponse response) {
    handleTaskList(response);
  }

  public void handleTaskList(final GetTaskListResponse response) {
    if (response.isSuccess()) {
      // getData() is handed over as it is, so a successful response with no data reaches onResult
      // as null.
      listener.onResult(response.getData());
    } else {
      listener.onFailed(UserErrorException.checkException(response));
    }
  }

  @Override
  public void onError(Throwable e) {
    listener.onFailed(e);
  }

  @Override
  public void onComplete() {
  }
}
