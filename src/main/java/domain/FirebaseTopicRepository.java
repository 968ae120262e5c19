package domain;

import java.util.List;

import io.reactivex.Completable;

/** Push topics: one per followed serie. */
public interface FirebaseTopicRepository {
    Completable subscribeTopics(List<Integer> topics);

    Completable unsubscribeTopics(List<Integer> topics);
}
