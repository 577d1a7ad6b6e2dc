package answer

typealias AnswerStateFactory = app.state.AnswerStateFactory
