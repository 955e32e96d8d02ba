package proto;

import com.google.protobuf.b1_2;

/**
 * Declares no members of its own; everything comes from b1_2.
 */
public interface ProtoMarker extends b1_2 {}
