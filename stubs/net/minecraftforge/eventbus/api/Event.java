// Stand-in for Minecraft Forge 1.20.1 (event bus), written for this project: no phases, no per-event cancelable/result annotations (every event is cancelable).
package net.minecraftforge.eventbus.api;

public class Event {
    public enum Result { DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public Event() {
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        result = value;
    }
}
