package com.teltator.managers;

import com.teltator.events.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Event Manager that has crucial role in communication between different components of application
 * i.e Especially activities and fragments. Its the middle man
 * for all fragment-activity related message broadcasting.
 */
public class EventManager {

    /**
     * Throws if the holder already has an instance, so reflection cannot create a second one. The
     * holder's own construction passes because INSTANCE is still null while its static initializer
     * runs.
     */
    private EventManager() {
        if (InstanceHolder.INSTANCE != null) {
            throw new IllegalStateException("Event Manager Instance is already initiated");
        }
    }

    /**
     * For poor's man SingleTon.
     */
    private static class InstanceHolder {
        private static final EventManager INSTANCE = new EventManager();
    }

    public static EventManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Calls Events with {@link EventBus#postSticky} with stickyEvent property imposed for the
     * {@link EventBus} to continue the persistence process. This servers typical use-cases where
     * Event should be kept in cached till some point in time
     *
     * @param event the Event which is to be persisted with {@link EventBus#postSticky}
     */
    public void postSticky(BaseEvent event) {
        // Every method goes through EventBus.getDefault(), so this wrapper shares state with any
        // direct EventBus use.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Calls Events with {@link EventBus#post}.
     *
     * @param event the Event which is to be posted with {@link EventBus#post}
     */
    public void post(BaseEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Call this method to remove events which are persisted in {@link EventBus} with StickyEvent
     * property imposed to it. In most common use cases where an event is to be granted persistence
     * for some life time, this method should be called at some point of life cycle callback of
     * any registered component to make sure there is only a single instance of an event
     * present in the cache.
     *
     * @param event the sticky Event which is to be removed from the cache
     */
    public void removeStickyEventFromCache(BaseEvent event) {
        // Removes the sticky entry only if it equals this event.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void removeAllStickyEventFromCache() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Method to whether some specific event currently resides in the {@link EventBus} cache
     *
     * @param eventClass the class of Event from which the instance to check
     * @return {@code true} if there is a sticky instance of the EventClass cached
     * {@code false} otherwise
     */
    public boolean hasCached(Class<? extends BaseEvent> eventClass) {
        BaseEvent stickyEventObj = EventBus.getDefault().getStickyEvent(eventClass);
        return stickyEventObj != null;
    }

    /**
     * Calls to remove the events which are persisted in {@link EventBus} with StickyEvent
     * property imposed to it.
     *
     * @param eventClass the class of Event from which the instance to remove
     */
    public void removeAllStickyEventsFromCache(Class<? extends BaseEvent> eventClass) {
        // EventBus keeps at most one sticky event per class, so this removes that single entry.
        EventBus.getDefault().removeStickyEvent(eventClass);
    }

    /**
     * Registers the caller component with the {@link EventBus} so that it can use it to
     * broadcast and subscribe to the events present/persisted in {@link EventBus}.
     *
     * @param caller the component with which {@link EventBus} to register
     */
    public void register(Object caller) {
        // EventBus throws if the caller has no @Subscribe methods or is already registered.
        EventBus.getDefault().register(caller);
    }

    /**
     * Unregisters the caller component with the {@link EventBus} so that it can no longer
     * be used to broadcast and subscribe to the events present/persisted in {@link EventBus}
     *
     * @param caller the component with which {@link EventBus} to unregister
     */
    public void unregister(Object caller) {
        EventBus.getDefault().unregister(caller);
    }
}
