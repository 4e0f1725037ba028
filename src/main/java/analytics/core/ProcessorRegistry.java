/*
 * Creates one handler per role at construction and keeps it in a final field: ten EventDispatcher2
 * instances, one for each code 0 to 9, plus an event router, an extra handler, a network request
 * handler, an ApiKeyUpdater and an InstallationIdHandler.
 */
package analytics.core;

public final class ProcessorRegistry {
   public static ProcessorRegistry instance;
   public final EventDispatcher2 typeZeroHandler = new EventDispatcher2(0);
   public final EventDispatcher2 typeSixHandler = new EventDispatcher2(6);
   public final EventDispatcher2 typeTwoHandler = new EventDispatcher2(2);
   public final EventRouter queueHandler = new EventRouter();
   public final ExtraHandler extraHandler = new ExtraHandler();
   public final EventDispatcher2 typeThreeHandler = new EventDispatcher2(3);
   public final EventDispatcher2 typeFourHandler = new EventDispatcher2(4);
   public final NetworkRequestHandler reportHandler = new NetworkRequestHandler();
   public final ApiKeyUpdater keyHandler = new ApiKeyUpdater();
   public final EventDispatcher2 typeSevenHandler = new EventDispatcher2(7);
   public final EventDispatcher2 typeNineHandler = new EventDispatcher2(9);
   public final EventDispatcher2 typeOneHandler = new EventDispatcher2(1);
   public final EventDispatcher2 typeEightHandler = new EventDispatcher2(8);
   public final EventDispatcher2 typeFiveHandler = new EventDispatcher2(5);
   public final InstallationIdHandler utilityHandler = new InstallationIdHandler();
}
