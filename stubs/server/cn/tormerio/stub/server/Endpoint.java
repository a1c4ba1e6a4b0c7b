package cn.tormerio.stub.server;

// One server call: returns the reply value (maps, lists, strings, numbers; null means "null").
@FunctionalInterface
public interface Endpoint {
	Object call(Request req) throws Exception;
}
