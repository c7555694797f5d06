package sa.dalnevan.vm.model;

/**
 * Two values carried together, e.g. a pack and one of its services, or a category and its SIMs.
 */
public class Pair2<F, S> {
    private final F first;
    private final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
