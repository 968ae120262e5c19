/*
 * Subscribes and unsubscribes the device to numeric Firebase Cloud Messaging topics, turning each
 * Task from the Tasks API into an RxJava Completable. Both methods build a cached chain and start
 * it at once, so the topic calls run even if the caller never subscribes. The returned Completable
 * then replays that one outcome rather than issuing the calls again, and a failure of any topic
 * call fails it.
 */
package app.repository;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;

import domain.FirebaseTopicRepository;

import io.reactivex.functions.Function;

public final class FirebaseTopicRepositoryImpl implements FirebaseTopicRepository {
   /**
    * Completes or errors when the task finishes; the listener is attached at subscription, and a
    * task that has already finished still notifies it.
    */
   private static Completable awaitTask(final Task<Void> task) {
      return Completable.create(new CompletableOnSubscribe() {
         @Override
         public void subscribe(final CompletableEmitter emitter) {
            task.addOnCompleteListener(new OnCompleteListener<Void>() {
               @Override
               public void onComplete(Task<Void> t) {
                  if (t.isSuccessful()) {
                     emitter.onComplete();
                  } else {
                     // The task's exception becomes the Completable's error, so the cause of the
                     // failure reaches subscribers.
                     emitter.onError(t.getException());
                  }
               }
            });
         }
      });
   }

   /**
    * Shared adapter that lets both methods hand awaitTask to flatMapCompletable.
    */
   private static final Function<Task<Void>, Completable> AWAIT = new Function<Task<Void>, Completable>() {
      @Override
      public Completable apply(Task<Void> task) {
         return awaitTask(task);
      }
   };
   @Override
   public Completable subscribeTopics(List<Integer> topics) {
      final FirebaseMessaging messaging = FirebaseMessaging.getInstance();
      // Each topic id becomes its decimal string, e.g. 42 becomes "42"; map starts each task as
      // the item flows, and flatMapCompletable waits on all of them together.
      Completable completable = Observable.fromIterable(topics).map(new Function<Integer, Task<Void>>() {
         @Override
         public final Task<Void> apply(Integer topic) {
            return messaging.subscribeToTopic(String.valueOf(topic.intValue()));
         }
      }).flatMapCompletable(AWAIT).cache();
      // run at once, so the topic calls keep the order of the calls (the callers unsubscribe, then subscribe)
      completable.onErrorComplete().subscribe();
      // Because of cache, subscribers of this Completable share the eager run's result instead of
      // calling Firebase again.
      return completable;
   }

   @Override
   public Completable unsubscribeTopics(List<Integer> topics) {
      final FirebaseMessaging messaging = FirebaseMessaging.getInstance();
      // Same pipeline as subscribeTopics, calling unsubscribeFromTopic per topic; an empty list
      // completes at once.
      Completable completable = Observable.fromIterable(topics).map(new Function<Integer, Task<Void>>() {
         @Override
         public final Task<Void> apply(Integer topic) {
            return messaging.unsubscribeFromTopic(String.valueOf(topic.intValue()));
         }
      }).flatMapCompletable(AWAIT).cache();
      // onErrorComplete keeps the eager subscription from passing a failure to RxJava's global
      // error handler; callers still see the error through the returned Completable.
      completable.onErrorComplete().subscribe();
      return completable;
   }
}
