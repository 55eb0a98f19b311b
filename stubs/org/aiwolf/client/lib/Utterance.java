// Stand-in for the AIWolf platform (not the real one): only what this project calls.
package org.aiwolf.client.lib;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;

/** Reads back the text that TemplateTalkFactory builds; any other text, such as "Over", has no topic. */
public class Utterance {

	private Topic topic;
	private Agent target;
	private Role role;
	private Species result;

	public Utterance(String text) {
		String[] words = text.split(" ");
		try {
			topic = Topic.valueOf(words[0]);
			target = Agent.getAgent(Integer.parseInt(words[1].replaceAll("\\D", "")));
		} catch (RuntimeException notATopic) {
			topic = null;
			return;
		}
		if (words.length > 2) {
			for (Role r : Role.values()) {
				if (r.name().equals(words[2])) role = r;
			}
			for (Species s : Species.values()) {
				if (s.name().equals(words[2])) result = s;
			}
		}
	}

	public Topic getTopic() {
		return topic;
	}

	public Agent getTarget() {
		return target;
	}

	public Role getRole() {
		return role;
	}

	public Species getResult() {
		return result;
	}
}
