/*
 * Holds an immutable process record, ProcessInfo, nested inside classes that only group types and
 * cannot be created. A caller gets a Builder from newBuilder, sets any of name, pid, importance
 * and default-process flag in any order, and calls build, which copies the builder's current
 * values into a new ProcessInfo.
 */
package model;

/** Messages about the app's running processes. */
public final class ProcessProto {

  /**
   * The constructor is private, so this holder and the holders nested below it cannot be created
   * from outside; they only group the types.
   */
  private ProcessProto() {
  }

  /** A running process of the app. */
  public static final class RunningProcess {
    private RunningProcess() {
    }

    /** A query over the running processes. */
    public static final class ProcessQuery {
      private ProcessQuery() {
      }

      /** Builds the entries a process query answers with. */
      public static final class ProcessQueryBuilder {
        private ProcessQueryBuilder() {
        }

        /** One process: its name, pid, importance, and whether it is the app's default process. */
        public static final class ProcessInfo {
          private final String processName;
          private final int pid;
          private final int importance;
          private final boolean isDefaultProcess;

          /**
           * Copies the builder's values at build time, so setter calls made on the same builder
           * afterwards do not change an instance already built.
           */
          private ProcessInfo(Builder builder) {
            this.processName = builder.processName;
            this.pid = builder.pid;
            this.importance = builder.importance;
            this.isDefaultProcess = builder.isDefaultProcess;
          }

          public static Builder newBuilder() {
            return new Builder();
          }

          public String getProcessName() {
            return processName;
          }

          public int getPid() {
            return pid;
          }

          public int getImportance() {
            return importance;
          }

          public boolean getIsDefaultProcess() {
            return isDefaultProcess;
          }

          @Override
          public String toString() {
            return "ProcessInfo{processName='" + processName + "', pid=" + pid + ", importance=" + importance
                + ", isDefaultProcess=" + isDefaultProcess + '}';
          }

          public static final class Builder {
            private String processName = "";
            /**
             * Fields left unset keep Java defaults: pid and importance are 0 and isDefaultProcess
             * is false.
             */
            private int pid;
            private int importance;
            private boolean isDefaultProcess;

            private Builder() {
            }

            public Builder setProcessName(String processName) {
              this.processName = processName;
              return this;
            }

            public Builder setPid(int pid) {
              this.pid = pid;
              return this;
            }

            public Builder setImportance(int importance) {
              this.importance = importance;
              return this;
            }

            public Builder setIsDefaultProcess(boolean isDefaultProcess) {
              this.isDefaultProcess = isDefaultProcess;
              return this;
            }

            /**
             * Each call makes a new ProcessInfo, so one builder can produce several records; for
             * example setPid(1).build() then setPid(2).build() gives pids 1 and 2 with the other
             * values shared.
             */
            public ProcessInfo build() {
              return new ProcessInfo(this);
            }
          }
        }
      }
    }
  }
}
