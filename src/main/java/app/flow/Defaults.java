package app.flow;

import app.render.u;

public abstract class Defaults {
    /**
     * One shared instance, created when Defaults is first loaded.
     */
    public static final u defaultScale = new u(0.1f, 0.1f, 0.0f);
}
