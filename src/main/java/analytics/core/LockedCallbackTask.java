/*
 * Writes one SessionEvent through a FrameWriter under its lock; when a callback was given, it then
 * moves the enclosing FrameStreamer to state 3, runs prepareFrames, sets state 4 and drains the
 * pending events. The unlock sits in finally, so a failing write or handler does not leave the
 * lock held.
 */
package analytics.core;

public final class LockedCallbackTask extends Task2 {
   public final FrameWriter writer;
   public final SessionEvent event;
   public final FrameWriter.FrameCallback callback;

   public LockedCallbackTask(FrameWriter writer, SessionEvent event, FrameStateCallback callback) {
      this.writer = writer;
      this.event = event;
      this.callback = callback;
   }

   @Override
   public final void execute() {
      this.writer.lock.lock();

      try {
         FrameWriter.writeEvent(this.writer, this.event);
         FrameWriter.FrameCallback callback = this.callback;
         if(callback != null) {
            // The constructor only accepts a FrameStateCallback, so this cast cannot fail.
            FrameStateCallback stateCallback = (FrameStateCallback)callback;
            stateCallback.outer.outer.state = 3;
            FrameStreamer streamer = stateCallback.outer.outer;
            int version = FrameStreamer.version;
            streamer.prepareFrames();
            stateCallback.outer.outer.state = 4;
            // Hands over the events queued while the frame was written.
            FrameStreamer drained = stateCallback.outer.outer;
            // Pending events are prepared and handled while the writer lock is still held.
            while(drained.pendingEvents.peek() != null) {
               SessionEvent pending = (SessionEvent)drained.pendingEvents.poll();
               pending.prepare();
               drained.handleEvent(pending);
            }
         }
      } finally {
         this.writer.lock.unlock();
      }

   }
}
