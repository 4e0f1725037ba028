/*
 * Lazily created singleton that owns the report storage and pipeline and passes reports to the
 * storage holder's sink.
 */
package analytics.core;

public final class CoreHub {
   public DataProcessor dispatcher;
   public ReportPipeline pipeline;
   public ReportModule storage;
   public static CoreHub instance;

   public CoreHub() {
      this.storage = new ReportModule();
      this.pipeline = new ReportPipeline();
      this.dispatcher = new DataProcessor(this.pipeline);
   }

   public static synchronized CoreHub getInstance() {
      if(instance == null) {
         instance = new CoreHub();
      }

      return instance;
   }

   /**
    * Reports are dropped without error while the storage holder has no sink.
    */
   public final void dispatchEvent(Report report) {
      ReportSink sink = this.storage.holder.sink;
      if(sink != null) {
         sink.submit(report);
      }

   }
}
