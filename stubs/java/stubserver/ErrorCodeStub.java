/* Part of the stand-in server (see StubServer): filled in by its area. */
package stubserver;

final class ErrorCodeStub {
	private ErrorCodeStub() {
	}

	static void register() {
	}
}
