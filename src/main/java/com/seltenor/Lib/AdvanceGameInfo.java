/*
 * Holds one game's shared bookkeeping: the agent's own identity, alive agents, who claimed seer,
 * medium or bodyguard, and the divination and inquest results each claimant reported. init must
 * run first: it sets self, selfIndex and playerCount and allocates the arrays that getRolePercent,
 * addDivined, addInquested and dumpResult index into, which are null before then. Agents are
 * stored as integer indices taken from getAgentIdx, and those indices are used directly as array
 * positions. The record methods only write data, and the dump methods write it to the log through
 * Debug.
 */
package com.seltenor.Lib;

import java.util.ArrayList;
import java.util.List;

import org.aiwolf.common.data.Agent;
import org.aiwolf.common.data.Role;
import org.aiwolf.common.data.Species;
import org.aiwolf.common.net.GameInfo;
import org.aiwolf.common.net.GameSetting;

// ゲーム全体の情報を管理する(CO状況、生存状況、占い結果、霊能結果など)
	
public class AdvanceGameInfo {
	
	// 元情報(必要考慮漏れがあれば都度追加してくこと)
	public GameInfo info;
	public GameSetting setting;
	
	// 最初の1回だけセットされる情報---------------
	public Agent self;
	/**
	 * Set once in init from the game info; getRolePercent compares against it for this agent's own
	 * index.
	 */
	public Role selfRole; // 出来れば使わない、getMostRoleAgentを使う
	public int selfIndex;
	public int playerCount;
	// -------------------------------------------
	
	// 生存情報 -------------------------------------
	public List<Integer> aliveAgents = new ArrayList<>();
	public List<Integer> hungAgents = new ArrayList<>(); 
	public List<Integer> killedAgents = new ArrayList<>();
	// ----------------------------------------------
	
	// CO情報 ----------------------------------------
	public List<Integer> seerCOInfos = new ArrayList<>();
	public List<Integer> mediumCOInfos = new ArrayList<>();
	public List<Integer> guardCOInfos = new ArrayList<>();
	public List<Integer> seerDieInfos = new ArrayList<>();
	public List<Integer> mediumDieInfos = new ArrayList<>();
	// -----------------------------------------------
	
	// 真贋不明の投票(もしくは発言など)
	public int[][] agentProbabilitys;
	
	// 占い結果 [占い師][対象][ロール]
	public int[][][] seerResultInfos;
	
	// 霊能結果 [霊能者][対象][ロール]
	public int[][][] mediumResultInfos;

	// 占い結果テーブルの初期化データ
    public static int SeerTable[][][] = {
    {
        {   0,100,  0,  0,  0,  0},
        {   0,100,  0,  0,100,  0},
        {   0,100,  0,  0,100,100}
    },
    {
        {   0,  0,  0,  0,100,  0},
        {   0,  0,  0,  0,100,100},
        {   0,  0,  0,  0,100,100}
    },
    {
        {   0,100,  0,  0,  0,  0},
        {   0,100,  0,  0,100,  0},
        {   0,100,  0,  0,100,100},
    },
    {
        {   0,100,  0,  0,  0,  0},
        {   0,100,  0,  0,100,  0},
        {   0,100,  0,  0,100,100},
    },
    {
        {   0,100,  0,  0,  0,  0},
        {   0,100,  0,  0,  0,100},
        {   0,100,  0,  0,  0,100}
    },
    {
        {   0,100,  0,  0,  0,  0},
        {   0,100,  0,  0,100,  0},
        {   0,100,  0,  0,100,  0}
    }
    };
    
    // 霊能結果テーブルの初期化データ
    public static int MediumTable[][][] = {
    {
       {   0,  0,100,  0,  0,  0},
       {   0,  0,100,  0,100,  0},
       {   0,  0,100,  0,100,100}
    },
    {
       {   0,  0,100,  0,  0,  0},
       {   0,  0,100,  0,100,  0},
       {   0,  0,100,  0,100,100}
    },
    {
        {   0,  0,  0,  0,100,  0},
        {   0,  0,100,  0,100,100},
        {   0,  0,100,  0,100,100},
    },
    {
        {   0,  0,100,  0,  0,  0},
        {   0,  0,100,  0,100,  0},
        {   0,  0,100,  0,100,100},
    },
    {
        {   0,  0,100,  0,  0,  0},
        {   0,  0,100,  0,  0,100},
        {   0,  0,100,  0,  0,100}
    },
    {
        {   0,  0,100,  0,  0,  0},
        {   0,  0,100,  0,100,  0},
        {   0,  0,100,  0,100,  0}
    }
    };
    
    // ゲーム開始時に必要なリスト(上記定義)を生成する
    public void init(GameInfo _info, GameSetting _setting)
    {
    	info = _info;
    	setting = _setting;
    	
    	// 初回のみセットされる情報
    	self = info.getAgent();
    	selfRole = info.getRole();
    	selfIndex = self.getAgentIdx();
    	
    	Debug.Log("SelfRole:" + selfRole + " / RoleIndex:" + Define.RoleIndex(selfRole) +  " / Id:" + selfIndex);
    	
    	// プレイヤー数を取得 | 初回のみセット
    	playerCount = setting.getPlayerNum() + 1;
    	
    	// 確率と占い・霊能結果
    	agentProbabilitys = new int[playerCount][Define.Num];
    	// Every array gets playerCount rows, one more than getPlayerNum, so an agent index equal
    	// to getPlayerNum still fits. The result arrays are [reporting agent][target agent][role
    	// index], where 1 marks a role that the report allows and 0 means nothing was recorded.
    	seerResultInfos = new int[playerCount][playerCount][Define.Num];
    	mediumResultInfos = new int[playerCount][playerCount][Define.Num];
    	
    	// Cleared first so that running init again on this object does not repeat entries; it is
    	// filled only here, from the agents alive when init runs.
    	aliveAgents.clear();
    	for( final Agent alive : info.getAliveAgentList())
    	{
    		Debug.Log("Alive Agent:" + alive.toString());
    		aliveAgents.add(alive.getAgentIdx());
    	}
    }
    
    // インデックスからエージェントを探す(見つからなければnull)
    public Agent indexToAgent(int index)
    {
    	// Scans the whole agent list, dead agents included, and returns the first agent whose
    	// index matches.
    	for(final Agent agent : info.getAgentList())
    	{
    		if(agent.getAgentIdx() == index) return agent;
    	}
    	
    	return null;
    }
    
    // CO状況を記録する
    public void addCO(Agent agent, Role role)
    {
    	// Only seer, medium and bodyguard claims are kept; any other role is ignored. The contains
    	// check keeps each agent at most once per list, so repeated claims change nothing.
    	if(role == Role.SEER)
    	{
    		Debug.Log(String.format("%d is SEER!", agent.getAgentIdx()));
    		if(false == seerCOInfos.contains(agent.getAgentIdx()))
    		{
    			seerCOInfos.add(agent.getAgentIdx());
    		}
    	}
    	else if(role == Role.MEDIUM) 
    	{
    		if(false == mediumCOInfos.contains(agent.getAgentIdx()))
    		{
    			mediumCOInfos.add(agent.getAgentIdx());
    		}
    	}
    	else if(role == Role.BODYGUARD)
    	{
    		if(false == guardCOInfos.contains(agent.getAgentIdx()))
    		{
    			guardCOInfos.add(agent.getAgentIdx());
    		}
    	}
    }
    
    // ロール確率＝テーブルの加算確率
    public float getRolePercent(int agent_index, Role role)
    {
    	// A null role maps to the villager column, because RoleIndex treats null as villager.
    	int role_index = Define.RoleIndex(role);
    	
    	// 自分のは絶対
    	if(agent_index == selfIndex)
    	{
    		// This agent's own role is known, so it gets 1 or 0 whatever the table holds.
    		if(selfRole == role) return 1.0f;
    		return 0.0f;
    	}
    	
    	// 値が無ければ0
    	if(agentProbabilitys[agent_index][role_index] == 0)
    	{
    		return 0.0f;
    	}
    	
    	// 単純なパーセントの計算
    	int total = 0;
    	// The column is summed over every row, including this agent's own row. For example, if for
    	// the werewolf column agent 3 holds 40, agent 5 holds 60 and all others 0, agent 3 gets 40
    	// / 100 = 0.4.
    	for(int i = 0; i < playerCount; ++i)
    	{
    		total += agentProbabilitys[i][role_index];
    	}
    	
    	// The share is cast to float because integer division would give 0 for any share below
    	// the whole.
    	return ((float)agentProbabilitys[agent_index][role_index] / total);
    }
    
    // 占い結果を記録する
    public void addDivined(Agent srcAgent, Agent targetAgent, Species specie)
    {
    	// Flags are only set to 1 and never cleared, so a later report on the same pair from the
    	// same source adds to the earlier flags instead of replacing them.
    	int src_index = srcAgent.getAgentIdx();
    	int target_index = targetAgent.getAgentIdx();
    	
    	if(specie == Species.WEREWOLF)
    	{
    		// 人狼判定の場合 => 対象は100%人狼
    		seerResultInfos[src_index][target_index][Define.RoleIndex(Role.WEREWOLF)] = 1;
    	}
    	else
    	{
    		// 人狼では無い場合 => 対象は村人である可能性が高い、裏切者であるかもしれない
    		seerResultInfos[src_index][target_index][Define.RoleIndex(Role.VILLAGER)] = 1;
    		// A non-werewolf result leaves two roles open, so both the villager and possessed
    		// flags are set; a werewolf result sets only the werewolf flag.
    		seerResultInfos[src_index][target_index][Define.RoleIndex(Role.POSSESSED)] = 1;
    	}
    }
    
    // 霊能結果を記録する
    // 霊能結果からは人間か人狼しかわからない
    public void addInquested(Agent srcAgent, Agent targetAgent, Species specie)
    {
    	int src_index = srcAgent.getAgentIdx();
    	int target_index = targetAgent.getAgentIdx();
    	if(specie == Species.WEREWOLF)
    	{
    		// 人狼判定の場合 => 対象は100%人狼
    		mediumResultInfos[src_index][target_index][Define.RoleIndex(Role.WEREWOLF)] = 1;
    	}
    	else
    	{
    		// 人狼では無い場合 => 対象は村人である可能性が高い、裏切者であるかもしれない
    		mediumResultInfos[src_index][target_index][Define.RoleIndex(Role.VILLAGER)] = 1;
    		// Same flag scheme as divination: human sets villager and possessed, werewolf sets
    		// werewolf alone.
    		mediumResultInfos[src_index][target_index][Define.RoleIndex(Role.POSSESSED)] = 1;
    	}
    }
    
    // 現在は常に0を返す
    public int getMostRoleAgent(int role_type)
    {
    	return 0;
    }

    // CO状況を出力する
    public void dumpCO()
    {
    	// Each category is joined as "index, " pieces, so seer claims by 2 and 5 log as "2, 5, "
    	// with a trailing separator; a category with no claims stays empty and is skipped, header
    	// included.
    	String str_seer = "";
		for(int i : seerCOInfos)
		{
			str_seer += (i +", ");
		}
		if(str_seer != "")
		{
			Debug.Log("// 占いCO ---------------------------");
			Debug.Log(str_seer);
		}
		
		String str_medium = "";
		for(int i : mediumCOInfos)
		{
			str_medium += (i +", ");
		}
		if(str_medium != "")
		{
			Debug.Log("// 霊能CO ---------------------------");
			Debug.Log(str_medium);
		}
		
		String str_guard = "";
		for(int i : guardCOInfos)
		{
			str_guard += (i +", ");
		}
		if(str_guard != "")
		{
			Debug.Log("// 狩人CO ---------------------------");
			Debug.Log(str_guard);
		}
    }
    
    // 占い結果と霊媒結果を出力する
    public void dumpResult()
    {
    	// Visits every source, target and role triple in index order and logs each set flag, with
    	// the section header written just before the first hit.
    	boolean bDivinedHeader = false;
    	for(int i = 0; i < playerCount; ++i)
    	{
    		for(int j = 0; j < playerCount; ++j)
    		{
    			for(int k = 0; k < Define.Num; ++k)
    			{
    				if(seerResultInfos[i][j][k] == 1)
    				{
    					if(bDivinedHeader == false)
    					{
    						bDivinedHeader = true;
    						Debug.Log("// 占い結果 -------------------------");
    					}
    					Debug.Log("srcAgent[" + i + "] => targetAgent[" + j + "] = Role[" + Define.RoleType(k)+"]");
    				}
    			}
    		}
    	}
    	
    	// Reset so the medium section prints its own header, even when the seer section printed
    	// one.
    	bDivinedHeader = false;
    	for(int i = 0; i < playerCount; ++i)
    	{
    		for(int j = 0; j < playerCount; ++j)
    		{
    			for(int k = 0; k < Define.Num; ++k)
    			{
    				if(mediumResultInfos[i][j][k] == 1)
    				{
    					if(bDivinedHeader == false)
    					{
    						bDivinedHeader = true;
    						Debug.Log("// 霊媒結果 -------------------------");
    					}
    					Debug.Log("srcAgent[" + i + "] => targetAgent[" + j + "] = Role[" + Define.RoleType(k)+"]");
    				}
    			}
    		}
    	}
    }
}
