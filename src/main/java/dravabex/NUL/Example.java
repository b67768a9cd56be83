/*
 * Runs each library call through run, which prints the result or the exception or linkage error it
 * ends with, so one failing call does not stop the rest; each name on the command line builds a
 * bo, and the first name is reused for the stream, handler and resolver calls.
 */
package dravabex.NUL;

import java.util.concurrent.Callable;

/**
 * Uses the library's parts as a caller would and prints what each call gives back, or the error it fails with.
 */
public class Example {
	public static void main(String[] args) {
		// With no names there is no args[0] for the calls below, so it prints usage and stops.
		if (args.length == 0) {
			System.out.println("usage: Example NAME...");
			return;
		}
		for (String name : args) {
			run("new bo(\"" + name + "\").a()", () -> new bo(name).a());
		}
		bo first = new bo(args[0]);
		run("bo.b(new b6())", () -> { first.b(new b6()); return "done"; });
		run("bo.a(new b6())", () -> { first.a(new b6()); return first.a(); });
		run("bo.a(new W())", () -> { first.a(new W()); return "done"; });

		cm resolver = Resolver.new_(new bS());
		run("cm.b()", () -> { resolver.b(); return "done"; });
		run("cm.b(\"" + args[0] + "\")", () -> resolver.b(args[0]));

		try {
			throw new ce("refused");
		} catch (ce e) {
			System.out.println("ce: message " + e.getMessage() + ", stack trace length " + e.getStackTrace().length);
		}

		run("cx.table", () -> cx.table.length + " slots");
		run("Bootstrap.slots", () -> Bootstrap.slots.length + " slots");
	}

	/**
	 * NoSuchMethodError is a LinkageError rather than an Exception, so it is caught as well to let
	 * a failed link print instead of ending main.
	 */
	private static void run(String call, Callable<Object> body) {
		try {
			System.out.println(call + ": " + body.call());
		} catch (Exception | LinkageError e) {
			System.out.println(call + " failed: " + e);
		}
	}
}
