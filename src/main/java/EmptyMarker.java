/**
 * Empty public class with no fields, methods or state.
 */
public class EmptyMarker {
    
}
