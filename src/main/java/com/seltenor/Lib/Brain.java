/*
 * Keeps one player's running view of a werewolf game and turns it into choices and talk strings.
 * init runs once. dayStart runs each day: it resets the per-day counters and records the executed
 * and attacked agents and this agent's own divine or inquest result. update runs on each talk
 * turn: it parses only talks not yet seen into claim and result records in advanceGameInfo, then
 * calc rebuilds the agentProbabilitys score grid from scratch. The selection methods (divine,
 * guard, vote) and the createTalk methods read those scores through getRolePercent. humansList and
 * wolfsList carry this agent's own judgments into the scoring.
 */
package com.seltenor.Lib;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.aiwolf.client.lib.TemplateTalkFactory;
import org.aiwolf.client.lib.Topic;
import org.aiwolf.client.lib.Utterance;
import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Judge;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;
import org.aiwolf.common.data.Talk;
import org.aiwolf.common.net.GameInfo;
import org.aiwolf.common.net.GameSetting;

public class Brain {

	/**
	 * Shared store for role claims, death lists, reported results and the agentProbabilitys grid;
	 * every calc stage writes it and every selector reads it.
	 */
	public AdvanceGameInfo advanceGameInfo = new AdvanceGameInfo();
	
	/**
	 * Counts update calls in the current day; dayStart sets it to 0 and update raises it first
	 * thing.
	 */
	public int talkTurn;
	/**
	 * Position in the role list walked by createTalkEstimate and createTalkPossessedEstimate;
	 * dayStart resets it, so each day's estimates start again from the first role.
	 */
	private int estimateCount;
	/**
	 * Set by createTalkVote so that at most one vote talk is produced per day.
	 */
	private boolean voteTalked;

	/**
	 * Index of the agent executed before this day, or -1 when nobody was executed.
	 */
	private int currenthunged;
	/**
	 * Number of entries in the day's talk list already parsed; update starts from here so that no
	 * talk is handled twice.
	 */
	public int currentTalkIndex;
	
	/**
	 * Own divine result for the day, kept until getTalkSeerResult announces it; it is null unless
	 * own role is SEER and a result arrived.
	 */
	private Judge judgeSeer;
	private Judge judgeMedium;
	
	// 過去のGameInfoに変更された内容を保持
	public List<Integer> dieInfos = new ArrayList<Integer>();
	/**
	 * Indices this agent judged HUMAN by its own divine or inquest; calcCo uses it to mark rival
	 * claimants as possessed. Entries build up over days and are never removed.
	 */
	public List<Integer> humansList = new ArrayList<Integer>();
	/**
	 * Indices this agent judged not HUMAN; calcCo marks any rival claimant found here as werewolf.
	 */
	public List<Integer> wolfsList = new ArrayList<Integer>(); 
	
	/**
	 * Agent guarded on the previous night; dayStart compares it with the attack result and then
	 * clears it.
	 */
	public Agent guardAgent = null;
	/**
	 * Indices of guarded agents on nights that ended with no attacked agent.
	 */
	public List<Integer> guardsList = new ArrayList<Integer>(); 

	public Brain() {
		currentTalkIndex = 0;
	}
	
	/////////////////////////////////////////////////////////
	// 最初の情報更新
	/////////////////////////////////////////////////////////
	public void init(GameInfo gameInfo , GameSetting gameSetting) {
		advanceGameInfo.init(gameInfo, gameSetting);
	}
	
	/////////////////////////////////////////////////////////
	// 日の開始時の情報を更新
	/////////////////////////////////////////////////////////
	public void dayStart(GameInfo gameInfo) {
		// Replaces the stored GameInfo, so createTalkVote reads today's list of living agents.
		advanceGameInfo.info = gameInfo;
		talkTurn = 0;
		estimateCount = 0;
		voteTalked = false;
		
		currenthunged = -1;
		
		// The executed agent goes into hungAgents, and also into the seer or medium death list if
		// it had claimed that role; getGuardAgent counts those lists.
		Agent hunged = gameInfo.getExecutedAgent();
		if(hunged != null)
		{
			currenthunged = hunged.getAgentIdx();
			advanceGameInfo.hungAgents.add(hunged.getAgentIdx());
			
			if ( advanceGameInfo.seerCOInfos.contains(hunged.getAgentIdx()) ) {
				advanceGameInfo.seerDieInfos.add(hunged.getAgentIdx());
			}

			if ( advanceGameInfo.mediumCOInfos.contains(hunged.getAgentIdx()) ) {
				advanceGameInfo.mediumDieInfos.add(hunged.getAgentIdx());
			}
		}
		// A night with no attacked agent while a guard was set counts as a successful guard. The
		// guard is cleared either way so it never carries into the next night.
		if ( gameInfo.getAttackedAgent() == null ) {
			if ( guardAgent != null ) {
				Debug.Log("Good Job!!!!!!!!!!!!!!!!!!!");
				guardsList.add(guardAgent.getAgentIdx());
			}
		}
		guardAgent = null;
		
		// Attacked agents go into killedAgents, which calcDieThink uses to rule them out as
		// werewolves.
		Agent agent = gameInfo.getAttackedAgent();
		if(agent != null)
		{
			advanceGameInfo.killedAgents.add(agent.getAgentIdx());
			
			if ( advanceGameInfo.seerCOInfos.contains(agent.getAgentIdx()) ) {
				advanceGameInfo.seerDieInfos.add(agent.getAgentIdx());
			}

			if ( advanceGameInfo.mediumCOInfos.contains(agent.getAgentIdx()) ) {
				advanceGameInfo.mediumDieInfos.add(agent.getAgentIdx());
			}
		}
		
		// Cleared each day so an old result is never announced twice.
		judgeSeer = null;
		if(advanceGameInfo.selfRole == Role.SEER) {
			judgeSeer = gameInfo.getDivineResult();
			if(judgeSeer != null) {
				// Any result other than HUMAN is filed as a werewolf.
				if(judgeSeer.getResult() == Species.HUMAN) {
					humansList.add(judgeSeer.getTarget().getAgentIdx());
				}
				else {
					wolfsList.add(judgeSeer.getTarget().getAgentIdx());
				}
			}
		}
		
		// Same handling as the divine result above, for own inquest results when own role is
		// MEDIUM.
		judgeMedium = null;
		if(advanceGameInfo.selfRole == Role.MEDIUM) {
			judgeMedium = gameInfo.getMediumResult();
			if(judgeMedium != null) {
				if(judgeMedium.getResult() == Species.HUMAN) {
					humansList.add(judgeMedium.getTarget().getAgentIdx());
				}
				else {
					wolfsList.add(judgeMedium.getTarget().getAgentIdx());
				}
			}
		}
	}

	/////////////////////////////////////////////////////////
	// トーク用
	/////////////////////////////////////////////////////////
	
	// 占いの結果を発表する
	public String getTalkSeerResult() {
		// Returns an empty string when there is nothing to report; once the divined talk is built
		// it nulls judgeSeer, so each result is announced only once.
		if (judgeSeer == null) {
			return "";
		}
		String result = TemplateTalkFactory.divined(judgeSeer.getTarget(), judgeSeer.getResult());
		judgeSeer = null;
		return result;
	}

	// 霊媒の結果を発表する
	public String getTalkMediumResult() {
		// Same one-shot rule as getTalkSeerResult, for the inquest result.
		if (judgeMedium == null) {
			return "";
		}
		String result = TemplateTalkFactory.inquested(judgeMedium.getTarget(), judgeMedium.getResult());
		judgeMedium = null;
		return result;
	}

	// ここではまだ処理出来ない
	public String talkGuarded() {
		return ""; 
	}

	// 占い先はここで
	public Agent getSeerAgent(ArrayList<Agent> divineCandidates) {

		// Divines the living non-self candidate with the highest werewolf score, or falls back to
		// a random pick.
		return getMostBlackAgent(divineCandidates, true);
	}

	// 守り先はここ
	public Agent getGuardAgent(List<Agent> alives)
	{
		// Chooses the guard from how many agents claimed seer or medium and how many of those
		// claimants have died. Example: one seer claim, no medium claim and no claimant dead, so
		// that seer is guarded.
		int seer_num = advanceGameInfo.seerCOInfos.size();
		int medium_num = advanceGameInfo.mediumCOInfos.size();
		int seer_die_num = advanceGameInfo.seerDieInfos.size();
		int medium_die_num = advanceGameInfo.mediumDieInfos.size();
		if ( (seer_num + medium_num == 1) && (seer_die_num + medium_die_num == 0) ) {
			if ( seer_num == 1 ) {
				return advanceGameInfo.indexToAgent(advanceGameInfo.seerCOInfos.get(0));
			}
			return advanceGameInfo.indexToAgent(advanceGameInfo.mediumCOInfos.get(0));
		}

		// Exactly two claimants and both alive: guard whichever of the two scores whitest.
		if ( (seer_num + medium_num == 2) ) {
			if ( (seer_die_num + medium_die_num == 0) ) {
				List<Agent> agents = new ArrayList<Agent>();
				for ( int i : advanceGameInfo.seerCOInfos) {
					agents.add(advanceGameInfo.indexToAgent(i));
				}
				for ( int i : advanceGameInfo.mediumCOInfos) {
					agents.add(advanceGameInfo.indexToAgent(i));
				}
				return getMostWhiteAgent(agents, true);
			}
		}
		else if ( seer_num + medium_num == 3 ) {
			if ( (seer_die_num + medium_die_num == 0) ) {
				// Three claimants, none dead. With 1 seer and 2 mediums, or 3 seers, this guards
				// the first seer claimant. With 2 seers and 1 medium, or 3 mediums, it guards the
				// first medium claimant.
				if ( seer_num == 1 || medium_num == 0 ) {
					return advanceGameInfo.indexToAgent(advanceGameInfo.seerCOInfos.get(0));
				}
				return advanceGameInfo.indexToAgent(advanceGameInfo.mediumCOInfos.get(0));
			}
			else if ( ( seer_num == 2 && seer_die_num == 1 && medium_die_num == 0 ) || ( medium_num == 2 && medium_die_num == 1 && seer_die_num == 0 ) ) {
				if ( seer_num == 1 ) {
					return advanceGameInfo.indexToAgent(advanceGameInfo.seerCOInfos.get(0));
				}
				return advanceGameInfo.indexToAgent(advanceGameInfo.mediumCOInfos.get(0));
			}
			else if ( ( seer_num == 2 && seer_die_num == 0 ) || ( medium_num == 2 && medium_die_num == 0 ) ) {
				List<Agent> agents = new ArrayList<Agent>();
				for ( int i : advanceGameInfo.seerCOInfos) {
					if ( advanceGameInfo.seerDieInfos.contains(i) ) {
						continue;
					}
					agents.add(advanceGameInfo.indexToAgent(i));
				}
				for ( int i : advanceGameInfo.mediumCOInfos) {
					if ( advanceGameInfo.mediumDieInfos.contains(i) ) {
						continue;
					}
					agents.add(advanceGameInfo.indexToAgent(i));
				}
				return getMostWhiteAgent(agents, true);
			}
		}
		
		// 守り先が不明瞭な時
		return getMostWhiteAgent(alives, true);
	}

	// 人狼COされたエージェントの狼から攻撃を行なうエージェント
	public Agent createTalkAttack() {
		return null;
	}

	// 投票先選択
	public Agent getVoteAgent(ArrayList<Agent> voteCandidates) {
		// Votes for the highest werewolf score, with the random fallback turned on.
		return getMostBlackAgent(voteCandidates, true);
	}
	
	// 人狼投票先選択
	public Agent getWolfVoteAgent(ArrayList<Agent> voteCandidates) {
		// No random fallback here, so this returns null when no candidate has a positive werewolf
		// score.
		return getMostBlackAgent(voteCandidates, false);
	}
	
	public void update(GameInfo latestDayGameInfo)
	{
		talkTurn++;
		Debug.Log("Call update ["+talkTurn+"] -------------------");
		List<Talk> talks = latestDayGameInfo.getTalkList();
		int count = talks.size();
		// Reads only the talks added since the last call, starting at currentTalkIndex.
		for (int i = currentTalkIndex ; i < count ; i++)
		{
			Talk talk = talks.get(i);
			if(talk == null) continue;

			String text = talk.getContent();
			// Topics other than COMINGOUT, DIVINED and INQUESTED change nothing.
			Utterance utterance = new Utterance(text);
			Topic topic = utterance.getTopic();
			if (topic == Topic.COMINGOUT) {
				Debug.Log("Think => CO:"+talk.getAgent()+" / Role:"+ utterance.getRole().toString() );
				advanceGameInfo.addCO(talk.getAgent(), utterance.getRole());
			}
			else 
			if (topic == Topic.DIVINED) {
				System.out.println("// Think => "+talk.getAgent()+"占った相手 =>"+ utterance.getTarget()+" / Role:"+ utterance.getResult().toString() );
				advanceGameInfo.addDivined(talk.getAgent(), utterance.getTarget() , utterance.getResult());
			} 
			else
			if (topic == Topic.INQUESTED) {
				System.out.println("// Think => "+talk.getAgent()+"霊媒相手 =>"+ utterance.getTarget()+" / Role:"+ utterance.getResult().toString() );
				advanceGameInfo.addInquested(talk.getAgent(), utterance.getTarget() , utterance.getResult());
			} 
			else
			if (topic == Topic.ESTIMATE) {
				
			}

		}
		// Saves the list size so the next update skips these talks.
		currentTalkIndex = count;
		// The scores are rebuilt after every batch of talks, so they always reflect every claim
		// and result recorded so far.
		calc();
	}
	
	///////////////////////////////////
	// 確率を再計算
	/////////////////////////////////// 
	
	public void calc()
	{
		// Zeroes the whole grid, then applies the stages in order. calcDieThink comes after calcCo
		// and calcGuess, so the values it zeroes override whatever those stages added.
		for ( int SrcAgent = 0; SrcAgent < advanceGameInfo.playerCount ; SrcAgent ++)
		{
			for ( int i = 0 ; i < Define.Num ; i ++)
			{
				advanceGameInfo.agentProbabilitys[SrcAgent][i] = 0;
			}
		}
		
		// CO
		calcCo();
		// 占い霊媒結果
		calcGuess();

		// GameInfoから分かる部分
		calcDieThink();
		
		// ロール
		calcRole();
		
		Debug.Log("// 結果 ====村==占==霊==狩====狂==狼=====");
		for ( int SrcAgent = 0; SrcAgent < advanceGameInfo.playerCount ; SrcAgent ++)
		{
			String str = String.format("Agent%02d : " , SrcAgent);
			for ( int i = 0 ; i < Define.Num ; i ++)
			{
				str = str + String.format("%3d,", advanceGameInfo.agentProbabilitys[SrcAgent][i]);
			}
			Debug.Log(str);
		}
	}
	
	// 自分のロールをもとに推測
	private void calcRole()
	{
		if ( advanceGameInfo.selfRole == Role.SEER )
		{
			
		} 
		else if ( advanceGameInfo.selfRole == Role.MEDIUM )
		{
			
		}
	}
	
	// CO状態から推測
	private void calcCo()
	{
		// Own role's index picks the first dimension of SeerTable and MediumTable.
		int selfRole = Define.RoleIndex(advanceGameInfo.selfRole);
		
		int seerCo = advanceGameInfo.seerCOInfos.size();
		int mediumCo = advanceGameInfo.mediumCOInfos.size();
		int totalCo = seerCo + mediumCo;
		
		Debug.Log("Seer:"+seerCo+" / Medium:"+mediumCo+" / All:"+totalCo);
		if ( seerCo > 0 ) {
			if ( advanceGameInfo.selfRole == Role.SEER )
			{
				
				// When own role is SEER, every other seer claimant must be false. One this agent
				// found not HUMAN is set to werewolf 999, one found HUMAN is set to possessed 999,
				// and any other gets +200 possessed and +100 werewolf.
				advanceGameInfo.agentProbabilitys[advanceGameInfo.selfIndex][Define.Seer] = 999;

				for ( int agentIndex : advanceGameInfo.seerCOInfos )
				{
					if ( agentIndex == advanceGameInfo.selfIndex ) continue;
					if ( wolfsList.contains(agentIndex) ) {
						advanceGameInfo.agentProbabilitys[agentIndex][Define.WereWolf] = 999;
					}
					else if ( humansList.contains(agentIndex) ) {
						advanceGameInfo.agentProbabilitys[agentIndex][Define.Possessed] = 999;
					} 
					else {
						advanceGameInfo.agentProbabilitys[agentIndex][Define.Possessed] += 200;
						advanceGameInfo.agentProbabilitys[agentIndex][Define.WereWolf] += 100;
					}
				}

			} else {
				// The claim count is capped at 3 so it can index the table's second dimension.
				// Example: 5 seer claims use row 2, and each claimant gets that row added.
				if ( seerCo > 3 ) seerCo = 3;
				for ( int agentIndex : advanceGameInfo.seerCOInfos )
				{
					for ( int i = 0 ; i < Define.Num ; i ++)
					{
						advanceGameInfo.agentProbabilitys[agentIndex][i] += AdvanceGameInfo.SeerTable[selfRole][seerCo - 1][i];
					}
				}
			}
		} 

		if ( mediumCo > 0 ) {
			
			if ( advanceGameInfo.selfRole == Role.MEDIUM )
			{

				// Same rule as for own SEER role, applied to rival medium claimants when own role
				// is MEDIUM.
				advanceGameInfo.agentProbabilitys[advanceGameInfo.selfIndex][Define.Medium] = 999;

				for ( int agentIndex : advanceGameInfo.mediumCOInfos )
				{
					if ( agentIndex == advanceGameInfo.selfIndex ) continue;
					if ( wolfsList.contains(agentIndex) ) {
						advanceGameInfo.agentProbabilitys[agentIndex][Define.WereWolf] = 999;
					}
					else if ( humansList.contains(agentIndex) ) {
						advanceGameInfo.agentProbabilitys[agentIndex][Define.Possessed] = 999;
					} 
					else {
						advanceGameInfo.agentProbabilitys[agentIndex][Define.Possessed] += 200;
						advanceGameInfo.agentProbabilitys[agentIndex][Define.WereWolf] += 100;
					}
				}

			} else {
				// Same 3-row cap as for seers; here own index is skipped while adding table rows.
				if ( mediumCo > 3 ) mediumCo = 3;
				for ( int agentIndex : advanceGameInfo.mediumCOInfos )
				{
					if ( agentIndex == advanceGameInfo.selfIndex ) continue;
					for ( int i = 0 ; i < Define.Num ; i ++)
					{
						advanceGameInfo.agentProbabilitys[agentIndex][i] += AdvanceGameInfo.MediumTable[selfRole][mediumCo - 1][i];
					}
				}
			}
		} 
		
		// With four or more claims in total, every other claimant in a role with at least two
		// claimants gets +100 possessed and +100 werewolf. Example: 2 seers and 2 mediums give
		// each rival +200 in all.
		if ( totalCo >= 4 )
		{
			
			// かなり怪しい・・・もしくは村側が発狂している
			if ( advanceGameInfo.mediumCOInfos.size() >= 2 ) {
				for ( int agentIndex : advanceGameInfo.mediumCOInfos ) {
					if ( agentIndex == advanceGameInfo.selfIndex ) continue;
					advanceGameInfo.agentProbabilitys[agentIndex][Define.Possessed] += 100;
					advanceGameInfo.agentProbabilitys[agentIndex][Define.WereWolf] += 100;
				}
			}
			if ( advanceGameInfo.seerCOInfos.size() >= 2 ) {
				for ( int agentIndex : advanceGameInfo.seerCOInfos )
				{
					if ( agentIndex == advanceGameInfo.selfIndex ) continue;
					advanceGameInfo.agentProbabilitys[agentIndex][Define.Possessed] += 100;
					advanceGameInfo.agentProbabilitys[agentIndex][Define.WereWolf] += 100;
				}
			}
		}
		
		if ( advanceGameInfo.guardCOInfos.size() > 0 ) {
			for ( int agentIndex : advanceGameInfo.guardCOInfos )
			{
				
			}
		}
	}
	
	private void calcGuess() {

		// 占いの結果を変化させる
		for ( int src : advanceGameInfo.seerCOInfos )
		{
			// Each seer claimant's reported roles are weighted by that claimant's own seer
			// percent; a rate of 0 skips it. Example: a rate of 0.6 adds 60 to each role it
			// reported.
			float rate = advanceGameInfo.getRolePercent(src, Role.SEER);
			if ( rate == 0 ) continue;
			
			// 人狼と認識されている時
			if ( advanceGameInfo.seerResultInfos[src][advanceGameInfo.selfIndex][Define.WereWolf] == 1 )
			{
				advanceGameInfo.agentProbabilitys[src][Define.Villager] = 0;
				advanceGameInfo.agentProbabilitys[src][Define.Seer]     = 0;
				advanceGameInfo.agentProbabilitys[src][Define.Possessed] += 200;
				advanceGameInfo.agentProbabilitys[src][Define.WereWolf] += 100;
				continue;
			}
			
			for ( int i = 0 ; i < advanceGameInfo.playerCount ; i++)
			{
				for ( int roleIndex = 0 ; roleIndex < Define.Num ; roleIndex++) 
				{
					// A value of 1 in seerResultInfos marks the role that src reported for target
					// i.
					if ( advanceGameInfo.seerResultInfos[src][i][roleIndex] == 1 )
					{
						advanceGameInfo.agentProbabilitys[i][roleIndex] += (int)(rate * 100);
					}
				}
			}
		}

		// 霊媒を信頼する
		for ( int src : advanceGameInfo.mediumCOInfos )
		{
			// Inquest reports are weighted by the claimant's medium percent, with no check on what
			// the claimant said about this agent.
			float rate = advanceGameInfo.getRolePercent(src, Role.MEDIUM);
			if ( rate == 0 ) continue;
			
			for ( int i = 0 ; i < advanceGameInfo.playerCount ; i++)
			{
				for ( int roleIndex = 0 ; roleIndex < Define.Num ; roleIndex++) 
				{
					if ( advanceGameInfo.mediumResultInfos[src][i][roleIndex] == 1 )
					{
						advanceGameInfo.agentProbabilitys[i][roleIndex] += (int)(rate * 100);
					}
				}
			}
		}
		
		// 占い師全員の結果が一致する場合
		if ( advanceGameInfo.seerCOInfos.size() > 1 ) {
			int src = advanceGameInfo.seerCOInfos.get(0);
			for ( int target = 0 ; target < advanceGameInfo.playerCount ; target++ ) {
				
				int baseResult = getSeerRoleResult(src, target);
				if ( baseResult == Define.None ) continue;
				
				boolean all = true;
				boolean allSame = true;
				for ( int i : advanceGameInfo.seerCOInfos ) {
					if( i == src ) continue;
					int roleResult = getSeerRoleResult(i, target);
					if ( roleResult == Define.None ) {
						all = false;
						break;
					}
					
					if ( roleResult != baseResult ) {
						allSame = false; 
					}
				}
				
				if ( (all) && (allSame) ) {
					if ( baseResult == Define.WereWolf ) {
						advanceGameInfo.agentProbabilitys[target][Define.WereWolf] += 100 * advanceGameInfo.seerCOInfos.size();	
					} 
					else { 
						advanceGameInfo.agentProbabilitys[target][Define.Villager] += 100 * advanceGameInfo.seerCOInfos.size();
						advanceGameInfo.agentProbabilitys[target][Define.Possessed] += 50 * advanceGameInfo.seerCOInfos.size();
					}
				}
			}
		
		}

		
		// 霊媒師全員の結果が一致する場合
		if ( advanceGameInfo.mediumCOInfos.size() > 1 ) {
			// Same agreement bonus, built from the medium claimants' inquest reports.
			int src = advanceGameInfo.mediumCOInfos.get(0);
			for ( int target = 0 ; target < advanceGameInfo.playerCount ; target++ ) {
				
				int baseResult = getMediumRoleResult(src, target);
				if ( baseResult == Define.None ) continue;

				boolean allMedium = true;
				boolean allSame = true;
				for ( int i : advanceGameInfo.mediumCOInfos ) {
					if( i == src ) continue;
					int roleResult = getMediumRoleResult(i, target);
					if ( roleResult == Define.None ) {
						allMedium = false;
						break;
					}
					
					if ( roleResult != baseResult ) {
						allSame = false; 
					}
				}
				
				if ( (allMedium) && (allSame) ) {
					if ( baseResult == Define.WereWolf ) {
						advanceGameInfo.agentProbabilitys[target][Define.WereWolf] += 100 * advanceGameInfo.mediumCOInfos.size();	
					} 
					else { 
						advanceGameInfo.agentProbabilitys[target][Define.Villager] += 100 * advanceGameInfo.mediumCOInfos.size();
						advanceGameInfo.agentProbabilitys[target][Define.Possessed] += 50  * advanceGameInfo.mediumCOInfos.size();
					}
				}
			}
			
		}
		
		// 占い師同士でどちらも同じ結果の場合は
		if ( advanceGameInfo.seerCOInfos.size() >= 2 ) {
			for ( int srcIndex : advanceGameInfo.seerCOInfos ) 
			{
				
			}
		}
		
		if ( advanceGameInfo.mediumCOInfos.size() >= 2 ) {
			
			for ( int srcIndex : advanceGameInfo.mediumCOInfos ) 
			{
				
			}
		}
	}
	
	private void calcDieThink() {
		
		// Attacked agents get a werewolf score of 0.
		for ( int i : advanceGameInfo.killedAgents)
		{
			advanceGameInfo.agentProbabilitys[i][Define.WereWolf] = 0;
		}
		
		for ( int killedAgent : advanceGameInfo.killedAgents)
		{
			// Any agent with a nonzero seer score who reported an attacked agent as werewolf loses
			// its seer score; the medium score is handled the same way. Example: agent 3 reported
			// agent 5 as werewolf and agent 5 was attacked, so agent 3's seer score becomes 0.
			for ( int i = 0 ; i < advanceGameInfo.playerCount ; i++)
			{
				if ( advanceGameInfo.agentProbabilitys[i][Define.Seer] != 0 && advanceGameInfo.seerResultInfos[i][killedAgent][Define.WereWolf] != 0 )
				{
					advanceGameInfo.agentProbabilitys[i][Define.Seer] = 0;
				}
				
				if ( advanceGameInfo.agentProbabilitys[i][Define.Medium] != 0 && advanceGameInfo.mediumResultInfos[i][killedAgent][Define.WereWolf] != 0 )
				{
					advanceGameInfo.agentProbabilitys[i][Define.Medium] = 0;
				}
			}
		}
	}
	
	
	
	/**
	 * True when src reported any role at all for target.
	 */
	private boolean seerContains(int src , int target ) {
		for ( int i = 0 ; i < Define.Num ; i++) 
		{
			if (advanceGameInfo.seerResultInfos[src][target][i] == 1) return true;
		}
		return false;
	}

	/**
	 * Returns the first role index flagged 1 for this src and target, or Define.None when there is
	 * none.
	 */
	private int getSeerRoleResult(int src, int target) {
		for ( int i = 0 ; i < Define.Num ; i++) 
		{
			if (advanceGameInfo.seerResultInfos[src][target][i] == 1) return i;
		}
		return Define.None;
	}
	
	/**
	 * Same lookup as getSeerRoleResult, over mediumResultInfos.
	 */
	int getMediumRoleResult(int src , int target ) {
		for ( int i = 0 ; i < Define.Num ; i++) 
		{
			if (advanceGameInfo.mediumResultInfos[src][target][i] == 1) return i;
		}
		return Define.None;
	}

	/////////////////////////////////////////////////////////
	// 一番白いエージェントを返す（基本的にCOとか占い先に使う）
	/////////////////////////////////////////////////////////
	public Agent getMostWhiteAgent(List<Agent> agents , boolean randam) {
		// The first pass keeps the living non-self agent with the largest sum of villager, seer,
		// medium and bodyguard percents. The strict comparison keeps the earliest agent on a tie,
		// and a sum of 0 never wins.
		float mostWhitePercent = 0.0f;
		int mostWhiteIndex = -1;
		for (Agent agent : agents)
		{
			int index = agent.getAgentIdx();
			if(index == advanceGameInfo.selfIndex) continue;
			if(!advanceGameInfo.aliveAgents.contains(index)) continue;

			float per = advanceGameInfo.getRolePercent(index, Role.VILLAGER);
			per += advanceGameInfo.getRolePercent(index, Role.SEER);
			per += advanceGameInfo.getRolePercent(index, Role.MEDIUM);
			per += advanceGameInfo.getRolePercent(index, Role.BODYGUARD);
			
			if(mostWhitePercent < per)
			{
				mostWhitePercent = per;
				mostWhiteIndex = index;
			}
		}
		if(mostWhiteIndex >= 0)
		{
			return advanceGameInfo.indexToAgent(mostWhiteIndex);
		}
		
		// The second pass starts from a high sentinel and keeps the lowest werewolf-plus-possessed
		// sum; the <= comparison lets a later agent win a tie.
		mostWhitePercent = 10000.0f;
		
		for (Agent agent : agents)
		{
			int index = agent.getAgentIdx();
			if(index == advanceGameInfo.selfIndex) continue;
			if(!advanceGameInfo.aliveAgents.contains(index)) continue;

			float per = advanceGameInfo.getRolePercent(index, Role.WEREWOLF);
			per += advanceGameInfo.getRolePercent(index, Role.POSSESSED);
			
			if(per <= mostWhitePercent)
			{
				mostWhitePercent = per;
				mostWhiteIndex = index;
			}
		}
		if(mostWhiteIndex >= 0)
		{
			return advanceGameInfo.indexToAgent(mostWhiteIndex);
		}
		
		// Reached only when no candidate is a living non-self agent.
		return (randam) ? randamAgent(agents) : null;
	}
	
	/////////////////////////////////////////////////////////
	// 一番黒いエージェントを返す（基本的に投票先に使う）
	/////////////////////////////////////////////////////////
	public Agent getMostBlackAgent(List<Agent> agents , boolean randam) {
		// Takes the highest werewolf percent among living non-self agents; the earliest agent wins
		// a tie, and a percent of 0 never wins.
		float mostBlackPercent = 0.0f;
		int mostBlackIndex = -1;
		for (Agent agent : agents)
		{
			int index = agent.getAgentIdx();
			if(index == advanceGameInfo.selfIndex) continue;
			if(!advanceGameInfo.aliveAgents.contains(index)) continue;

			float per = advanceGameInfo.getRolePercent(index, Role.WEREWOLF);
			if(mostBlackPercent < per)
			{
				mostBlackPercent = per;
				mostBlackIndex = index;
			}
		}
		
		if(mostBlackIndex >= 0)
		{
			return advanceGameInfo.indexToAgent(mostBlackIndex);
		}
		if(!randam) return null;
		
		// The fallback gathers agents whose town percents minus possessed and werewolf come to 0
		// or less, then picks one of them at random. Example: villager 0.2 minus possessed 0.1
		// gives 0.1, so that agent is left out. If none qualify, it picks from the whole input
		// list.
		List<Agent> agentBlackList = new ArrayList<Agent>();
		for(Agent agent : agents)
		{
			int index = agent.getAgentIdx();
			if(index == advanceGameInfo.selfIndex) continue;
			if(!advanceGameInfo.aliveAgents.contains(index)) continue;

			mostBlackPercent = advanceGameInfo.getRolePercent(index, Role.VILLAGER);
			mostBlackPercent += advanceGameInfo.getRolePercent(index, Role.SEER);
			mostBlackPercent += advanceGameInfo.getRolePercent(index, Role.MEDIUM);
			mostBlackPercent -= advanceGameInfo.getRolePercent(index, Role.POSSESSED);
			mostBlackPercent -= advanceGameInfo.getRolePercent(index, Role.WEREWOLF);
			if(mostBlackPercent <= 0.0f)
			{
				agentBlackList.add(agent);
			}
		}
		
		if(agentBlackList.size() > 0)
		{
			return randamAgent(agentBlackList);
		}
		
		return randamAgent(agents);
	}
	
	
	/////////////////////////////////////////////////////////
	// ランダムにエージェントを返す（基本的に占い先に使う）
	/////////////////////////////////////////////////////////
	public Agent randamAgent(List<Agent> agents) {
		// A single-element list is returned as it is, even when that element is self. Otherwise
		// indices are drawn again until the agent differs from self by reference. An empty list
		// makes Random.nextInt throw IllegalArgumentException.
		if(agents.size() == 1)
		{
			return agents.get(0);
		}
		
		int num;
		do
		{
			num = new Random().nextInt(agents.size());
		}while(agents.get(num) == advanceGameInfo.self);
		return agents.get(num);
	}
	
	/////////////////////////////////////////////////////////
	// ランダムにエージェントのインデックスを返す
	/////////////////////////////////////////////////////////
	public int randamAgentIndex(List<Integer> agents) {
		// Index version of randamAgent, with the same single-element and redraw rules.
		if(agents.size() == 1)
		{
			return agents.get(0);
		}
		
		int num;
		do
		{
			num = new Random().nextInt(agents.size());
		}while(agents.get(num) == advanceGameInfo.selfIndex);
		return agents.get(num);
	}

	// 推測
	public String createTalkEstimate() {

		// Roles are announced in this order, one per call, over the day.
		int[] EstimateLists = {
			Define.Seer,
			Define.Medium,
			Define.WereWolf,
			Define.Possessed,
			Define.Villager			
		};
		
		if (EstimateLists.length <= estimateCount)
		{
			return "";
		}

		// Each call moves estimateCount past every role that has no agent with a positive percent,
		// and returns the first estimate it finds. Example: when no agent has a positive medium
		// percent, the call after the seer estimate skips medium and returns the werewolf
		// estimate.
		for (int i = estimateCount; i < EstimateLists.length; i++)
		{
			Role role = Define.RoleType(EstimateLists[estimateCount]);
			float matchRate = 0.0f;
			int index = -1;
			for (int agentIndex = 0; agentIndex < advanceGameInfo.playerCount; agentIndex++)
			{
				if(agentIndex == advanceGameInfo.selfIndex) continue;
				
				float rate = advanceGameInfo.getRolePercent(agentIndex, role);
				if(matchRate < rate)
				{
					index = agentIndex;
					matchRate = rate;
				}
			}
			estimateCount++;
			
			if (index != -1)
			{
				Agent agent = advanceGameInfo.indexToAgent(index);
				return TemplateTalkFactory.estimate(agent, role);
			}
		}
		
		return "";
	}

	// 推測
	public String createTalkPossessedEstimate() {

		// Same walk as createTalkEstimate, but possessed is left out of the list.
		int[] EstimateLists = {
				Define.Seer,
				Define.Medium,
				Define.WereWolf,
				Define.Villager			
		};

		if (EstimateLists.length <= estimateCount)
		{
			return "";
		}

		for (int i = estimateCount; i < EstimateLists.length; i++)
		{
			Role role = Define.RoleType(EstimateLists[estimateCount]);
			float matchRate = 0.0f;
			int index = -1;
			for (int agentIndex = 0; agentIndex < advanceGameInfo.playerCount; agentIndex++)
			{
				if(agentIndex == advanceGameInfo.selfIndex) continue;
				
				float rate = advanceGameInfo.getRolePercent(agentIndex, role);
				if(matchRate < rate)
				{
					index = agentIndex;
					matchRate = rate;
				}
			}
			estimateCount++;
			
			if (index != -1)
			{
				Agent agent = advanceGameInfo.indexToAgent(index);
				// The top seer candidate is announced as possessed instead.
				if (role == Role.SEER) {
					role = Role.POSSESSED;
				}
				return TemplateTalkFactory.estimate(agent, role);
			}
		}
		
		return "";
	}

	// 投票
	public String createTalkVote() {
		
		// The day's first call consumes the chance even when it finds no target.
		if(voteTalked) return "";

		ArrayList<Agent> voteCandidates = new ArrayList<Agent>();
		voteCandidates.addAll(advanceGameInfo.info.getAliveAgentList());
		// Removing self keeps this agent out of the candidates.
		voteCandidates.remove(advanceGameInfo.self);
		
		// With no random fallback, an empty string results when no other living agent has a
		// positive werewolf score.
		Agent agent = getMostBlackAgent(voteCandidates , false);
		voteTalked = true;
		if(agent != null)
		{
			return TemplateTalkFactory.vote(agent);
		}
		else
		{
			return "";
		}
	}
	
	// COする職業
	public String createTalkComingout() {
		return "";
	}
}
