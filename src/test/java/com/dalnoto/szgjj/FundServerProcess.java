package com.dalnoto.szgjj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Runs stubs/FundServer.java in a process of its own on a free port and reads the codes it prints, as a person reads the picture. */
final class FundServerProcess {
	final Process process;
	final String url;
	private final BlockingQueue<String> codes = new LinkedBlockingQueue<String>();

	FundServerProcess() throws IOException {
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		process = new ProcessBuilder(java, "stubs/FundServer.java", "0").redirectErrorStream(true).start();
		final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
		String first = out.readLine();
		url = first.substring(first.indexOf("http"));
		Thread reader = new Thread(() -> {
			try {
				for (String line; (line = out.readLine()) != null;) {
					if (line.startsWith("captcha ")) {
						codes.add(line.split(" ")[1]);
					}
				}
			} catch (IOException e) {
				// the process has ended
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	/** Forgets the codes issued so far. */
	void clearCodes() {
		codes.clear();
	}

	/** The next code that the server issues. */
	String nextCode() throws InterruptedException {
		String code = codes.poll(20, TimeUnit.SECONDS);
		if (code == null) {
			throw new AssertionError("the fund server issued no code");
		}
		return code;
	}

	void stop() {
		process.destroy();
	}
}
