/*
 * Value key naming one component instance by its class name plus an int id; equals and hashCode
 * both use the two fields, so it can serve as a map key.
 */
package activity.identity;

public class ComponentIdentity {
    private final String componentName;
    private final int uniqueId;

    public ComponentIdentity(String componentName, int uniqueId) {
        this.componentName = componentName;
        this.uniqueId = uniqueId;
    }

    public String getComponentName() {
        return componentName;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            ComponentIdentity identity = (ComponentIdentity) o;
            // Ids are compared first, and names only matter once the ids match; two null names
            // count as equal.
            if (uniqueId != identity.uniqueId) {
                result = false;
            } else if (componentName != null) {
                result = componentName.equals(identity.componentName);
            } else {
                result = identity.componentName == null;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        int result;
        // Example: a null name with uniqueId 5 hashes to 31 * 0 + 5 = 5.
        result = (componentName != null) ? componentName.hashCode() : 0;
        result = 31 * result + uniqueId;
        return result;
    }

    @Override
    public String toString() {
        return "ComponentIdentity{" +
                "componentName='" + componentName + '\'' +
                ", uniqueId=" + uniqueId +
                '}';
    }
}
