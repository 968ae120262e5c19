package domain;

import java.util.List;

import io.reactivex.Completable;

/** Push topics: one per followed serie. */
public interface EmptyPayload {
    Completable subscribeTopics(List<Integer> topics);

    Completable unsubscribeTopics(List<Integer> topics);
}
