package proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Declares no members of its own; everything comes from MessageLiteOrBuilder.
 */
public interface ProtoMarker extends MessageLiteOrBuilder {}
