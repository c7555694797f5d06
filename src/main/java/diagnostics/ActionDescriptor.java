package diagnostics;

import androidx.annotation.Nullable;

import telemetry.Span;

/** Describes an action while it is open: its name and parent span; finish closes it. */
public class ActionDescriptor {
	private final String name;
	@Nullable
	private final Span parent;
	private volatile boolean finished;

	public ActionDescriptor(String name, @Nullable Span parent) {
		this.name = name;
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	@Nullable
	public Span getParent() {
		return parent;
	}

	public boolean isFinished() {
		return finished;
	}

	public void finish() {
		finished = true;
	}
}
