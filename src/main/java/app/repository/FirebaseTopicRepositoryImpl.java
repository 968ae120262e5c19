package app.repository;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Task;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

import domain.EmptyPayload;

import io.reactivex.functions.Function;

public final class FirebaseTopicRepositoryImpl implements EmptyPayload {
   @Override
   public Completable subscribeTopics(List<Integer> topics) {
      // The messaging instance is fetched once and shared by every topic in the call.
      final FirebaseMessaging messaging = FirebaseMessaging.getInstance();
      Completable completable = Observable.fromIterable(topics).map(new Function<Integer, Task<Void>>() {
         @Override
         public final Task<Void> apply(Integer topic) {
            return messaging.subscribeToTopic(String.valueOf(topic.intValue()));
         }
      }).ignoreElements().cache();
      // run at once, so the topic calls keep the order of the calls (the callers unsubscribe, then subscribe)
      completable.subscribe();
      return completable;
   }

   @Override
   public Completable unsubscribeTopics(List<Integer> topics) {
      final FirebaseMessaging messaging = FirebaseMessaging.getInstance();
      Completable completable = Observable.fromIterable(topics).map(new Function<Integer, Task<Void>>() {
         @Override
         public final Task<Void> apply(Integer topic) {
            return messaging.unsubscribeFromTopic(String.valueOf(topic.intValue()));
         }
      }).ignoreElements().cache();
      completable.subscribe();
      return completable;
   }
}
